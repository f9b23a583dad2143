/*
 * Queue of one-shot events: each posted event goes to a single collector, and events sent before
 * anyone collects wait in the buffer.
 */
package com.pribelia.base.chat.base

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SingleShotEventBus<T> {
    /**
     * When the default-sized buffer is full, postEvent suspends instead of dropping the event.
     */
    private val _events: Channel<T> = Channel(
        capacity = Channel.BUFFERED,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val events: Flow<T> = _events.receiveAsFlow()

    suspend fun postEvent(event: T) {
        _events.send(event)
    }
}
