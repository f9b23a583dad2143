/*
 * Wraps each emitted value in a new OneTimeEvent and posts it to this instance's own bus on the
 * main thread.
 */
package com.pribelia.full.dispatchers

import com.pribelia.base.chat.base.BroadcastEventBus
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainDispatcher<T> @Inject constructor() : Dispatcher<T> {
    override val event: BroadcastEventBus<OneTimeEvent<T>> = BroadcastEventBus()
    override fun emit(t: T) {
        // Posting runs later in a new main-thread coroutine, so emit returns before subscribers
        // receive the event.
        MainScope().launch { event.postEvent(OneTimeEvent(t)) }
    }
}
