/*
 * Collects captured image URIs and sends each one through the fragment's view model to be
 * processed as a photo before upload, passing results back to the fragment.
 */
package com.pribelia.full.ui.main.chat

import android.net.Uri
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import kotlinx.coroutines.flow.FlowCollector

internal class CaptureImageCollector(private val fragment: BaseChatFragment) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) {
        // Success goes to the fragment and errors are only logged; both progress callbacks ignore
        // their arguments.
        fragment.viewModel.processFileBeforeUpload(
            uri = value,
            file = null,
            mediaType = MediaType.PHOTO,
            duration = 0L,
            context = fragment.requireContext(),
            callbackSuccess = { neSubMessages, caption, message ->
                fragment.callBackSuccessMessage(neSubMessages, caption, message)
            },
            callbackError = { isSuccess, log, _ -> Logger.d(log) },
            callbackCompressProgress = { _, _, _, _, _, _ -> },
            callbackUploadProgress = { _, _, _, _, _, _, _ -> }
        )
    }
}
