/*
 * Wraps the chat fragment's failure handler as a Function2, so a send operation can report a
 * failed temporary message back to the fragment.
 */
package com.pribelia.full.ui.main.chat

import kotlin.jvm.functions.Function2

class MessageFailedCallback(
    private val fragment: BaseChatFragment
) : Function2<String?, String, Unit> {
    override fun invoke(
        o: String?,
        tempMessageId: String
    ) {
        // Only the temporary id is forwarded; the first string argument is dropped.
        fragment.createMessageCallbackFailed(tempMessageId)
    }
}
