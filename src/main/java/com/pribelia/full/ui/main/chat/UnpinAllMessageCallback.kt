/*
 * Wraps a CallbackResult as a function of NeGroup, so each call forwards the group to
 * callBackSuccess.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

private class UnpinAllMessageCallback(private val callbackResult: CallbackResult<NeGroup>) :
    (NeGroup) -> Unit {

    override fun invoke(p1: NeGroup) {
        callbackResult.callBackSuccess(p1)
    }
}
