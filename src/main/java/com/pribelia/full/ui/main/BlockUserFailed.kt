/*
 * Passes a failed block result's message on to the callback.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

fun blockUserFailed(
    callbackResult: CallbackResult<NeGroup?>,
    result: ResultData<Boolean?>
) {
    // The cast throws ClassCastException if result is not ResultData.Failed, so call this only on
    // failure.
    callbackResult.callBackError((result as ResultData.Failed).message)
}
