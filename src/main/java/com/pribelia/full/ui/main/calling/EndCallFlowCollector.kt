/*
 * Ends the activity's call for every emitted Boolean, whether true or false.
 */
package com.pribelia.full.ui.main.calling

import kotlinx.coroutines.flow.FlowCollector

class EndCallFlowCollector(private val activity: OutComeActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.endCall()
    }
}
