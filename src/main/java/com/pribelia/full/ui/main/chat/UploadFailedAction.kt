/*
 * A deferred error callback. When invoked, it reports the stored failure message along with the
 * temporary id, and reports nothing if that message is null. The result must be a
 * ResultData.Failed, or the cast throws.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message

class UploadFailedAction(
    private val result: ResultData<Message>,
    private val callbackError: (String?, String) -> Unit, private val tempMessageId: String
) : () -> Unit {
    override fun invoke() {
        (result as ResultData.Failed).message?.let { message ->
            callbackError.invoke(
                message, tempMessageId
            )
        }
    }
}
