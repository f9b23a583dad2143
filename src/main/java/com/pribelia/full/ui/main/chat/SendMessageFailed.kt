/*
 * Failure callback for sending that drops its first argument and passes the temporary message id
 * to createMessageCallbackFailed.
 */
package com.pribelia.full.ui.main.chat

internal class SendMessageFailed(
    private val fragment: BaseChatFragment,
) : (String?, String) -> Unit {
    override fun invoke(
        p1: String?,
        tempMessageId: String,
    ) {
        fragment.createMessageCallbackFailed(tempMessageId)
    }
}
