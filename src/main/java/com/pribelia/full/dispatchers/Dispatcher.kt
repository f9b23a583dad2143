/*
 * Contract pairing a broadcast bus of one-time events with a method that emits values.
 */
package com.pribelia.full.dispatchers

import androidx.annotation.Keep
import com.pribelia.base.chat.base.BroadcastEventBus

@Keep
interface Dispatcher<T> {
    val event: BroadcastEventBus<OneTimeEvent<T>>
    fun emit(t: T)
}
