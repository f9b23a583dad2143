/*
 * Handles a fragment result holding a LocalFileModel under "data" and uploads it as a MAP media
 * message. It uses the same view-model method as the file listener but skips the size check.
 * Success and both progress callbacks go to the fragment's callBack methods, while a failed upload
 * is only written to the log, with no snackbar or dialog. A missing or null "data" entry makes the
 * call do nothing.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel

internal class MapResultListener(private val fragment: BaseChatFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val resultData: LocalFileModel? = bundle.getParcelable("data")
        if (resultData != null) {
            // Unlike file results, map items face no 250 size limit and go straight to the view
            // model as a one-element list.
            fragment.viewModel.processForUploadMediaMessage(
                listOf(resultData),
                MediaType.MAP,
                fragment.requireContext(),
                { neSubMessages, tempMessageId, message ->
                    Logger.d("Upload Photo Success")
                    fragment.callBackSuccessMessage(
                        neSubMessages,
                        tempMessageId,
                        message
                    )
                },
                { _, error, messID ->
                    Logger.d("Upload Photo Fail: messID = $messID - error = $error")
                },
                { messID, position, totalCount, folderPath, fileName, neUploadStatus ->
                    fragment.callBackCompressProgressMessage(
                        messID,
                        position,
                        totalCount,
                        folderPath,
                        fileName,
                        neUploadStatus
                    )
                },
                { messID, position, totalCount, progress, folderPath, fileName, neUploadStatus ->
                    fragment.callBackUploadProgressMessage(
                        messID,
                        position,
                        totalCount,
                        progress,
                        folderPath,
                        fileName,
                        neUploadStatus
                    )
                }
            )
        }
    }
}
