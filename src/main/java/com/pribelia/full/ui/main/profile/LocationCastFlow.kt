/*
 * Presents any flow as a Flow of Location by collecting the source through LocationCastCollector.
 * Each emitted value is cast on its way to the collector.
 */
package com.pribelia.full.ui.main.profile

import android.location.Location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationCastFlow<T>(private val unsafeTransform: Flow<T>) : Flow<Location> {
    override suspend fun collect(collector: FlowCollector<Location>) {
        unsafeTransform.collect(LocationCastCollector(collector))
    }
}
