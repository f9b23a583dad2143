/*
 * Forwards each value to the wrapped collector after casting it to Location. A non-Location value
 * throws ClassCastException.
 */
package com.pribelia.full.ui.main.profile

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

class LocationCastCollector<T>(private val unsafeFlow: FlowCollector<Location>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(value as Location)
    }
}
