/*
 * One shared stateless call log callback, usable wherever a (NeCallLog) -> Unit is expected.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.call.NeCallLog

object CallLogInfoNoOpDelete : Function1<NeCallLog, Unit> {
    /**
     * Empty handler so the adapter has a callback to call.
     */
    override fun invoke(log: NeCallLog) {
        // Nothing to do for this call log event.
    }
}
