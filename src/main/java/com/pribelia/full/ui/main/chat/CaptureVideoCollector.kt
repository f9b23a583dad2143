/*
 * Turns each captured-video Uri into an upload request on the fragment's view model. The video's
 * duration is read from the file the Uri resolves to before the request is made. Success,
 * compression-progress and upload-progress callbacks go unchanged to the fragment's matching
 * handlers, while errors are only logged.
 */
package com.pribelia.full.ui.main.chat

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.util.FileUtils
import kotlinx.coroutines.flow.FlowCollector

class CaptureVideoCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a Uri, because any other type makes this cast throw.
        val uri = value as Uri
        fragment.viewModel.apply {
            processFileBeforeUpload(
                uri,
                file = null,
                mediaType = MediaType.VIDEO,
                duration = FileUtils.getDurationOfMediaByPath(UriUtils.uri2File(uri).path),
                context = fragment.requireContext(),
                callbackSuccess = { neSubMessages, uploadFileId, message ->
                    fragment.callBackSuccessMessage(neSubMessages, uploadFileId, message)
                },
                callbackError = { _, error, _ -> Logger.d(error) },
                callbackCompressProgress = { p1, p2, p3, p4, p5, p6 ->
                    fragment.callBackCompressProgressMessage(p1, p2, p3, p4, p5, p6)
                },
                callbackUploadProgress = { p1, p2, p3, p4, p5, p6, p7 ->
                    fragment.callBackUploadProgressMessage(p1, p2, p3, p4, p5, p6, p7)
                }
            )
        }
    }
}
