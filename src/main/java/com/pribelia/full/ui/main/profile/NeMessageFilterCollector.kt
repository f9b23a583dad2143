/*
 * Forwards only values that are NeMessage instances and silently drops all others, null included.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.entity.ui.message.NeMessage

import kotlinx.coroutines.flow.FlowCollector

class NeMessageFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is NeMessage) {
            collector.emit(value)
        }
    }

}
