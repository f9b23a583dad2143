/*
 * Turns the error string from accepting a secret chat into a failed result and resumes the waiting
 * coroutine with that message.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation

internal class AcceptSecretChatErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Group>>
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeFailed(error)
    }
}
