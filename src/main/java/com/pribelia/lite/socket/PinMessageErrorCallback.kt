/*
 * Passes a pin-message socket error string to resumeWithError on the continuation of the caller
 * waiting for ResultData<Boolean>.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class PinMessageErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Boolean>>,
) : (String) -> Unit {

    override fun invoke(error: String) {
        continuation.resumeWithError(error = error)
    }
}
