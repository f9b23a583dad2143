/*
 * The success and error handlers both do nothing, so the results of admin-change notifications are
 * dropped.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.CallbackResult

class SendMessageAddOrRemoveAdminsCallback : CallbackResult<Any?> {
    override fun callBackSuccess(result: Any?) {
    }

    override fun callBackError(message: String?) {
    }

}
