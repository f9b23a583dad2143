/*
 * Failure callback for forwarding that ignores its first argument and hands only the temporary
 * message id to the fragment's createMessageCallbackFailed.
 */
package com.pribelia.full.ui.main.chat

internal class ForwardMessageFailed(
    private val fragment: BaseChatFragment,
) : (String?, String) -> Unit {
    override fun invoke(
        p1: String?,
        tempMessageId: String,
    ) {
        fragment.createMessageCallbackFailed(tempMessageId)
    }
}
