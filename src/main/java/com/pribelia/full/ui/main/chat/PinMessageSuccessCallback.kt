/*
 * Adapts a CallbackResult into a plain (NeGroup) -> Unit function, so a synced group reaches
 * callBackSuccess.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

internal class PinMessageSuccessCallback(
    private val callbackResult: CallbackResult<NeGroup>,
) : (NeGroup) -> Unit {
    override fun invoke(group: NeGroup) {
        callbackResult.callBackSuccess(group)
    }
}
