/*
 * Wraps an upstream flow so that each collection routes values through a NetAloEventFlowCollector,
 * which forwards them unchanged.
 */
package com.pribelia.full.ui.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetAloEventFlow(private val upstream: Flow<Any>) :
    Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(NetAloEventFlowCollector(collector))
    }

}
