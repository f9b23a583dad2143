/*
 * Turns the error callback into a no-argument function that reports messageId with flag true and
 * no message.
 */
package com.pribelia.full.ui.main.chat

class RetryMessageExceptionCallback(
    private val callbackError: (Boolean, String?, String) -> Unit,
    private val messageId: String
) : () -> Unit {
    override fun invoke() {
        callbackError.invoke(true, null, messageId)
    }
}
