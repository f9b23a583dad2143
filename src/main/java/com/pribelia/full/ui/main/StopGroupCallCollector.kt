/*
 * Passes each non-null stop-group-call value to the view model's event, then resets the socket's
 * flow value to null; null values are ignored.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.socket.StopGroupCall
import kotlinx.coroutines.flow.FlowCollector

class StopGroupCallCollector(private val model: MainSdkViewModel): FlowCollector<StopGroupCall?> {
    override suspend fun emit(value: StopGroupCall?) {
        value?.let {
            model.stopGroupCall.postEvent(it)
            // Resetting the flow leaves no handled value in it.
            model.getIOSocket.flowStopGroupCall.value = null

        }
    }
}
