/*
 * Broadcasts each posted event to every collector that is active at that moment.
 */
package com.pribelia.base.chat.base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BroadcastEventBus<T> {

    /**
     * There is no replay and no buffer: emit waits for all collectors, and with none the event is
     * dropped.
     */
    private val _events: MutableSharedFlow<T> = MutableSharedFlow()
    val events: SharedFlow<T> = _events.asSharedFlow()

    suspend fun postEvent(event: T) {
        _events.emit(event)
    }
}
