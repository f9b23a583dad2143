/*
 * Failure callback for replies that ignores its first argument and reports only the temporary
 * message id through createMessageCallbackFailed.
 */
package com.pribelia.full.ui.main.chat

internal class SendReplyMessageFailed(
    private val fragment: BaseChatFragment,
) : (String?, String) -> Unit {
    override fun invoke(
        p1: String?,
        tempMessageId: String,
    ) {
        fragment.createMessageCallbackFailed(tempMessageId)
    }
}
