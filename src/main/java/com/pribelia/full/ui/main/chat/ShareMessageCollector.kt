/*
 * Handles each message emitted for sharing by first showing the downloading indicator, then
 * choosing a share path from the message's type code. Text goes straight to ShareFileCallback with
 * a share-text intent. Image, file, video and audio attachments go to the view model's doShareFile
 * with a type code, a file extension, the share callback and a download-progress callback.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.blankj.utilcode.util.IntentUtils
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.flow.FlowCollector

internal class ShareMessageCollector(private val fragment: BaseChatFragment) : FlowCollector<NeMessage> {
    override suspend fun emit(value: NeMessage) {
        with(fragment.binding.llDownloadingMedia) {
            visibility = View.VISIBLE
        }

        // The cast requires the fragment's view model to be a ChatViewModel; any other type throws
        // ClassCastException.
        val viewModel = fragment.viewModel as ChatViewModel
        val callbackOne = ShareFileCallback(fragment)
        val callbackTwo = DownloadProgressCallback(fragment)

        // 0: text, 2: images, 12: file, 4: video, 3: audio
        when (value.type) {
            0 -> callbackOne(true, IntentUtils.getShareTextIntent(value.content))
            // An image with a null url adds a null entry to the list instead of being dropped.
            2 -> value.attachment?.images?.let { images ->
                viewModel.doShareFile(
                    images.map { image -> image.url?.let { getFileUrl(it) } },
                    2,
                    ".png",
                    callbackOne,
                    callbackTwo
                )
            }
            // A file attachment without an extension passes an empty string as its extension.
            12 -> value.attachment?.file?.url?.let {
                viewModel.doShareFile(
                    listOf(it),
                    12,
                    value.attachment?.file?.extension ?: "",
                    callbackOne,
                    callbackTwo
                )
            }
            4 -> value.attachment?.video?.url?.let {
                viewModel.doShareFile(listOf(it), 4, ".mp4", callbackOne, callbackTwo)
            }
            3 -> value.attachment?.audio?.url?.let {
                viewModel.doShareFile(listOf(it), 3, ".m4a", callbackOne, callbackTwo)
            }
        }
    }
}
