/*
 * A deferred error callback. When invoked, it reports the stored exception's message along with
 * the temporary id, and reports nothing if the exception or its message is null. The result must
 * be a ResultData.Exception.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message

class UploadExceptionAction(
    private val result: ResultData<Message>,
    private val callbackError: (String?, String) -> Unit, private val tempMessageId: String
) : () -> Unit {
    override fun invoke() {
        (result as ResultData.Exception).exception?.message?.let {
            callbackError.invoke(
                it, tempMessageId
            )
        }
    }
}
