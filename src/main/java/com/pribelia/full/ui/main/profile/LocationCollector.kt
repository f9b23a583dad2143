/*
 * Casts each emitted value to Location. Only when the map was not opened from a message, it stores
 * the value as the fragment's current location and passes it to accessGetLocation.
 */
package com.pribelia.full.ui.main.profile

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

internal class  LocationCollector<T>(private val receiver: SelectMediaFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val location = (value as Location)
        if (!receiver.isMapFromMessage()) {
            receiver.currentLocation = value
            receiver.accessGetLocation(location)
        }
    }
}
