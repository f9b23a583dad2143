package com.pribelia.full.ui.main.calling

import com.pribelia.lite.entity.socket.Event

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each non-null socket event once, then clears the shared event flow so a re-collection
 * does not replay it.
 */
class ObserveEventCollector(private val model: CallingViewModel) : FlowCollector<Event?> {

    override suspend fun emit(value: Event?) {
        value?.let {
            model.handleEvent(it)
            // Reset so the same event is not handled twice
            model.socketRepository.getIOSocket.flowEvent.value = null
        }
    }
}
