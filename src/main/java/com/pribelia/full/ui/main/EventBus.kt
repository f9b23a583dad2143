/*
 * Keeps process-wide event state in a singleton, so posts and collections from any screen share
 * the same flows.
 */
package com.pribelia.full.ui.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * App-wide events that screens post without holding a view model: the language picked in the
 * profile, and the key under which a chat item asks for its message to be deleted.
 */
object EventBus {
    /**
     * Only a key string; nothing in this object posts or listens under it.
     */
    const val DELETE_MESSAGE = "DELETE_MESSAGE"

    /** The language code (Language.value) last picked by the user. */
    val changeLanguageEvent = DistinctEvent<String>()

    /**
     * Holds the last posted value; collectors get it once and then each different value.
     */
    class DistinctEvent<T : Any> {
        private val state = MutableStateFlow<T?>(null)
        val value: StateFlow<T?> = state.asStateFlow()
        // The initial null is filtered out, so a collector that starts before the first post waits
        // instead of receiving null, while value still exposes that null.
        val events = state.filterNotNull()

        /** Posting the value already held changes nothing and reaches no collector. */
        fun postEventOnlyWhenDifferent(event: T) {
            state.value = event
        }
    }
}
