/*
 * Handles a fragment result carrying a picked local file: it reads a LocalFileModel from the
 * bundle, checks its size, and then either hands it to the view model for upload as a FILE media
 * message or shows a size-limit error dialog. The listener holds the BaseChatFragment and routes
 * the view model's four callbacks back into it: success, failure, compression progress and upload
 * progress. requestKey is never read, so the same instance reacts the same way to any key it is
 * registered for.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import com.blankj.utilcode.util.FileUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.AppUtils

/**
 * Implementing the (String, Bundle) -> Unit function type lets an instance be passed wherever a
 * function of that shape is accepted.
 */
internal class FileResultListener(private val fragment: BaseChatFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // If the bundle has no "data" entry, or it holds another type, getParcelable returns null
        // and the whole call does nothing.
        val resultData: LocalFileModel? = bundle.getParcelable("data")
        if (resultData != null) {
            // The byte length is converted by AppUtils.convertSizeToMB and compared strictly, so a
            // 249.9 result uploads while exactly 250 or 300 takes the error branch.
            if (AppUtils.convertSizeToMB(FileUtils.getFileLength(resultData.filePath)) < 250) {
                fragment.viewModel.processForUploadMediaMessage(
                    listOf(resultData),
                    MediaType.FILE,
                    fragment.requireContext(),
                    { neSubMessages, tempMessageId, message ->
                        Logger.d("Upload File Success")
                        fragment.callBackSuccessMessage(
                            neSubMessages,
                            tempMessageId,
                            message
                        )
                    },
                    { _, error, messID ->
                        Logger.d("Upload File Fail: messID = $messID - error = $error")
                        // When error.isNull() holds, the generic common_failure string is shown
                        // instead of the raw error.
                        if (error.isNull()) fragment.showSnackBar(R.string.common_failure) else fragment.showSnackBar(
                            error
                        )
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
            } else {
                // Files at or over the limit never reach the view model; only this dialog is
                // shown.
                DialogUtil.showError(
                    fragment.requireContext(),
                    R.string.popup_confirm,
                    R.string.popup_str_max_doc_size_message,
                    fragment.themeHelperImpl
                )
            }
        }
    }
}
