/*
 * Callback that calls callbackError with false plus the stored error and message id.
 */
package com.pribelia.full.ui.main.chat

internal class RetryMessageErrorFalse(
    private val callbackError: (Boolean, String?, String) -> Unit,
    private val error: String?,
    private val messageId: String
) : () -> Unit {
    override fun invoke() {
        callbackError.invoke(false, error, messageId)
    }
}
