/*
 * Reports a failed unregister as a plain error to the optional callback and drops the message
 * text.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.util.CallbackResult

internal class UnregisterFcmErrorHandler(
    private val callbackResult: CallbackResult<Int>?,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // When no callback was supplied, this does nothing.
        callbackResult?.callBackError()
    }
}
