/*
 * Casts each untyped value to NeMessage and forwards it, so any other value, null included, fails
 * collection.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.entity.ui.message.NeMessage

import kotlinx.coroutines.flow.FlowCollector

class NeMessageCastCollector(private val collector: FlowCollector<NeMessage>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value as NeMessage)
    }

}
