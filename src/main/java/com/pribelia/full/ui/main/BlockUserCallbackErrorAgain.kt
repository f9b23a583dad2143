/*
 * Does the same as blockUserCallbackError: calls the callback's error method with no message.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

fun blockUserCallbackErrorAgain(callbackResult: CallbackResult<NeGroup?>) {
    callbackResult.callBackError()
}
