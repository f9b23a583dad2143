/*
 * Presents an untyped flow as Flow<NeMessage>: each collect runs the source again through
 * NeMessageCastCollector, so one non-NeMessage value ends collection with an exception.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.entity.ui.message.NeMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeMessageCastFlow(private val source: Flow<Any?>) : Flow<NeMessage> {

    override suspend fun collect(collector: FlowCollector<NeMessage>) {
        source.collect(NeMessageCastCollector(collector))
    }
}
