/*
 * Reports a block-user failure to the caller's callback without an error message.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

fun blockUserCallbackError(callbackResult: CallbackResult<NeGroup?>) {
    callbackResult.callBackError()
}
