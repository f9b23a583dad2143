package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Passes the sent media, caption and message straight to the fragment.
 */
internal class SendMessageSuccess(
    private val fragment: BaseChatFragment,
) : (List<TempFile>, String?, NeMessage?) -> Unit {
    override fun invoke(
        mediaList: List<TempFile>,
        caption: String?,
        message: NeMessage?,
    ) {
        fragment.callBackSuccessMessage(mediaList, caption, message)
    }
}
