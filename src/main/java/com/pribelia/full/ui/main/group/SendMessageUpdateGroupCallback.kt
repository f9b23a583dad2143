/*
 * Connects a callback-style send to a suspended coroutine. Success resumes it with true and then
 * runs the extra success action, while an error resumes it with false.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.CallbackResult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SendMessageUpdateGroupCallback(
    private val continuation: Continuation<Boolean>,
    private val callbackSuccess: () -> Unit,
) : CallbackResult<Any?> {
    override fun callBackSuccess(result: Any?) {
        continuation.resume(true)
        callbackSuccess()
    }

    override fun callBackError(message: String?) {
        continuation.resume(false)
    }

}
