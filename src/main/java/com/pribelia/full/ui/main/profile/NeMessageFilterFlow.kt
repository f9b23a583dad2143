/*
 * Narrows an untyped flow to its NeMessage values by collecting through NeMessageFilterCollector,
 * though the declared element type stays Any?.
 */
package com.pribelia.full.ui.main.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeMessageFilterFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(NeMessageFilterCollector(collector))
    }
}
