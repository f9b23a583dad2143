package com.pribelia.full.ui.main.chat

import android.net.Uri
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import kotlinx.coroutines.flow.FlowCollector

internal class CaptureImageCollector(private val fragment: BaseChatFragment) : FlowCollector<Uri> {
    /**
     * Each captured image Uri is processed as a photo; only success and log output are used, while
     * file info and progress are ignored.
     */
    override suspend fun emit(value: Uri) {
        fragment.viewModel.processFileBeforeUpload(
            uri = value,
            type = MediaType.PHOTO,
            context = fragment.requireContext(),
            onSuccess = { neSubMessages, caption, message ->
                fragment.callBackSuccessMessage(neSubMessages, caption, message)
            },
            onLog = { isSuccess, log, _ -> Logger.d(log) },
            onFileInfo = { _, _, _, _, _, _ -> },
            onProgress = { _, _, _, _, _, _, _ -> }
        )
    }
}
