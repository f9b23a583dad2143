/*
 * Sends each previewed video for upload. The video's duration is read from the file the Uri
 * resolves to, then the Uri is passed to the view model's processFileBeforeUpload as a video with
 * that duration and no file. The fragment receives the success, compression-progress and
 * upload-progress callbacks with their arguments unchanged, while an error is only logged. Because
 * requireContext throws when the fragment is detached, an event must arrive while it is attached.
 */
package com.pribelia.full.ui.main.chat

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.util.FileUtils
import kotlinx.coroutines.flow.FlowCollector

class PreviewVideoCollector(private val fragment: BaseChatFragment) : FlowCollector<Uri> {
    override suspend fun emit(uri: Uri) {
        with(fragment.viewModel) {
            val durationOfMediaByPath = FileUtils.getDurationOfMediaByPath(UriUtils.uri2File(uri).path)
            processFileBeforeUpload(
                uri = uri,
                file = null,
                mediaType = MediaType.VIDEO,
                duration = durationOfMediaByPath,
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
