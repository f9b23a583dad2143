package com.pribelia.lite.socket

import com.pribelia.lite.util.CallbackResult

/**
 * Forwards the error text to the optional callback, and does nothing when no callback was given.
 */
internal class UpdateMessageErrorHandler(
    private val callbackResult: CallbackResult<Boolean>?
) : (String) -> Unit {
    override fun invoke(error: String) {
        callbackResult?.callBackError(error)
    }
}
