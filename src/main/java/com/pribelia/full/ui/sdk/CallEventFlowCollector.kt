/*
 * Forwards each emitted value to the wrapped collector, with no filtering or transformation.
 */
package com.pribelia.full.ui.sdk

import kotlinx.coroutines.flow.FlowCollector

class CallEventFlowCollector(private val collector: FlowCollector<Any>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(value)
    }
}
