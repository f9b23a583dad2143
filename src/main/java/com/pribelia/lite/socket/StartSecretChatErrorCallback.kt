package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation

/**
 * Passes a start-secret-chat socket error string to resumeWithError on the continuation of the
 * coroutine waiting for ResultData<Group>, which ends its wait.
 */
internal class StartSecretChatErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Group>>,
) : (String) -> Unit {

    override fun invoke(error: String) {
        continuation.resumeWithError(error = error)
    }
}
