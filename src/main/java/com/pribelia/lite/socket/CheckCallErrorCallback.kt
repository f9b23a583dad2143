/*
 * Reports a failed call check to the callback result and drops the error text.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.util.CallbackResult

internal class CheckCallErrorCallback(
    private val callbackResult: CallbackResult<Int>
) : (String) -> Unit {
    override fun invoke(it: String) {
        callbackResult.callBackError()
    }
}
