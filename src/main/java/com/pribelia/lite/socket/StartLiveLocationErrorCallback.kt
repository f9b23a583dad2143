package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.CancellableContinuation

/**
 * Passes a start-live-location socket error string to resumeWithError on the continuation of the
 * coroutine waiting for ResultData<Message>, which ends its wait.
 */
internal class StartLiveLocationErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Message>>,
) : (String) -> Unit {

    override fun invoke(error: String) {
        continuation.resumeWithError(error = error)
    }
}
