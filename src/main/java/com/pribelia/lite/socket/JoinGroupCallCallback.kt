/*
 * Forwards an error to a CallbackResult by calling callBackError with null; the incoming string is
 * dropped, so the receiver gets no error detail.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.socket.response.JoinGroupCallResponse
import com.pribelia.lite.util.CallbackResult
import kotlin.jvm.internal.Lambda

internal class JoinGroupCallCallback(result: CallbackResult<JoinGroupCallResponse?>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val callBackResult: CallbackResult<JoinGroupCallResponse?> = result

    override fun invoke(it: String) {
        callBackResult.callBackError(null)
    }
}
