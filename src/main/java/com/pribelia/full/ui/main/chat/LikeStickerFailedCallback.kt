/*
 * Wraps the chat fragment's failure handler as a two-string callback that a send operation can
 * invoke on error.
 */
package com.pribelia.full.ui.main.chat

/**
 * Failure callback; only tempMessageId is used and ex is ignored.
 */
internal class LikeStickerFailedCallback(
    private val fragment: BaseChatFragment
) : (String?, String) -> Unit {
    public override fun invoke(ex: String?, tempMessageId: String) {
        fragment.createMessageCallbackFailed(tempMessageId)
    }
}
