/*
 * Wraps a flow so that collecting it goes through LocationFilterCollector, letting only Location
 * values reach the given collector.
 */
package com.pribelia.full.ui.main.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFilterFlow<T>(private val unsafeTransform: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        unsafeTransform.collect(LocationFilterCollector(collector))
    }
}
