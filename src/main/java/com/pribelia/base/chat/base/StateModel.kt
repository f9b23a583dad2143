/*
 * Holds one current value as a StateFlow; each update replaces it, and collectors get the latest
 * value.
 */
package com.pribelia.base.chat.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StateModel<T>(initialValue: T) {
    private val _state: MutableStateFlow<T> = MutableStateFlow(initialValue)

    val state: StateFlow<T> = _state.asStateFlow()

    /**
     * A value equal to the current one emits nothing, and slow collectors may skip intermediate
     * values.
     */
    fun update(newValue: T) {
        _state.value = newValue
    }

    fun value(): T {
        return state.value
    }
}
