/*
 * Treats a failed group-call status check as no active call by reporting success with false, and
 * logs it.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.util.CallbackResult

internal class CheckGroupCallStatusErrorCallback(
    private val callBackResult: CallbackResult<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        callBackResult.callBackSuccess(false)
        Logger.d("____checkGroupCallStatus false")
    }
}
