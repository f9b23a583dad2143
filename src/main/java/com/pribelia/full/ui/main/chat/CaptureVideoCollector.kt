package com.pribelia.full.ui.main.chat

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.util.FileUtils
import kotlinx.coroutines.flow.FlowCollector

class CaptureVideoCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked at compile time, so a non-Uri value fails here with
        // ClassCastException.
        val uri = value as Uri
        (fragment.viewModel as ChatViewModel).apply {
            processFileBeforeUpload(
                uri,
                mediaType = MediaType.VIDEO,
                mediaDuration = FileUtils.getDurationOfMediaByPath(UriUtils.uri2File(uri).path),
                context = fragment.requireContext(),
                callback = VideoUploadCallback(fragment),
                failureCallback = VideoUploadFailureCallback,
                progressCallback = VideoUploadProgressCallback,
                doneCallback = VideoUploadDoneCallback
            )
        }
    }
}
