/*
 * Queues events in a buffered channel, so each event reaches one collector, even if it is posted
 * before collection starts.
 */
package com.pribelia.base.chat.base

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SingleLiveEvent<T> {
    private val _events: Channel<T> = Channel(
        capacity = Channel.BUFFERED,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * This is separate from the channel: postEvent never changes it, and value() only reads it.
     */
    var cachedData: T? = null
    val events: Flow<T> = _events.receiveAsFlow()

    fun value(): T? {
        return cachedData
    }

    suspend fun postEvent(event: T) {
        _events.send(event)
    }
}
