/*
 * Passes on only values that are Location instances and silently drops everything else, so the
 * wrapped collector never sees another type.
 */
package com.pribelia.full.ui.main.profile

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

class LocationFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Location) {
            unsafeFlow.emit(value)
        }
    }
}
