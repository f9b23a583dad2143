/*
 * Acts as a callback that asks the user to confirm a download. Only when OK is tapped does it save
 * the already fetched body as a public file named from the sanitized document name and extension.
 */
package com.pribelia.full.ui.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.util.FileUtils
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class HandleOpenFileConfirm(
    private val context: Context,
    private val model: MainSdkViewModel,
    private val responseBody: ResponseBody,
    private val neDocument: NeDocument
) : () -> Unit {
    override fun invoke() {
        DialogUtil.showMessage(context,
            R.string.popup_confirm, R.string.popup_confirm_download,
            onOkClick = {
                model.viewModelScope.launch(context = model.getPostExecutionThread.io + model.handlerError) {
                    FileUtils.saveFileToLocal(
                        responseBody,
                        "${neDocument.name?.let { fileNamePart(it) } ?: System.currentTimeMillis()}.${neDocument.extension?.let { fileNamePart(it) }}",
                        isPublic = true
                    )
                }
            })
    }

    private fun fileNamePart(value: String): String =
        value.replace('/', '_').replace('\\', '_')
}
