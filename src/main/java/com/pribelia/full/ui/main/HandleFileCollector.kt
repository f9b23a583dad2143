/*
 * Handles the result of a file download flow. On success it saves the response body locally, then
 * switches to the view model's main dispatcher and passes the saved path, document and body to one
 * of the view model's open routines. Encrypted files go to a per-message secret folder, and plain
 * files get a message-id prefix. On error it shows a short toast, and a success with a null body
 * does nothing.
 */
package com.pribelia.full.ui.main

import android.content.Context
import android.widget.Toast
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.full.R
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.util.FileUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class HandleFileCollector(
    private val model: MainSdkViewModel,
    private val isEncryptedFile: Boolean,
    private val messageId: String,
    private val neDocument: NeDocument,
    private val context: Context
) : FlowCollector<ApiResponse<ResponseBody>> {
    override suspend fun emit(value: ApiResponse<ResponseBody>) {
        when (value) {
            is ApiResponseSuccess -> {
                val responseBody = value.data
                if (responseBody != null) {
                    if (isEncryptedFile) {
                        // Each message gets its own subfolder under the secret folder, so files
                        // with the same name from different messages do not collide.
                        val filePath = "${FileUtils.getSecretFolderPath()}/$messageId"
                        val fileName =
                            "${neDocument.name?.let { fileNamePart(it) } ?: System.currentTimeMillis()}.${neDocument.extension?.let { fileNamePart(it) }}"
                        val savedPath = FileUtils.saveEncryptedFileToLocal(responseBody, filePath, fileName)
                        // Opening the file happens on the main dispatcher, while the save above
                        // runs in the collector's own context.
                        withContext(model.getPostExecutionThread.main) {
                            model.openDownloadedFileOne(
                                context,
                                savedPath,
                                neDocument,
                                responseBody
                            )
                        }
                    } else {
                        // The messageId prefix keeps plain files from different messages apart, so
                        // messageId "m1" with name "a/b" becomes "m1_a_b".
                        val fileName = "${messageId}_${
                            "${neDocument.name?.let { fileNamePart(it) } ?: System.currentTimeMillis()}"
                        }"
                        val savedPath = FileUtils.saveFileToLocal(
                            responseBody,
                            fileName,
                            extension = neDocument.extension?.let { fileNamePart(it) } ?: neDocument.extension
                        )
                        withContext(model.getPostExecutionThread.main) {
                            model.openDownloadedFileTwo(
                                context,
                                savedPath,
                                neDocument,
                                responseBody
                            )
                        }
                    }
                }
            }

            is ApiResponseError -> {
                // Toasts must be shown from the main thread, hence the switch before showing one.
                withContext(model.getPostExecutionThread.main) {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.not_open_file),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Replaces both separator kinds so a name cannot add directory levels, turning "a/b\\c" into
     * "a_b_c".
     */
    private fun fileNamePart(value: String): String =
        value.replace('/', '_').replace('\\', '_')
}
