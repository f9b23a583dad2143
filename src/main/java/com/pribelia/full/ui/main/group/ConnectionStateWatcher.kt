/*
 * Suspends while collecting the socket connection state flow, showing each emitted value on the
 * toolbar's connection indicator.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateWatcher(
    private val fragment: GroupFragment
) {

    suspend operator fun invoke() {
        val vm = fragment.mainSdkViewModel
        val state = vm.isConnectSocket()
        val flow = state.state
        val collector = object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                fragment.binding.toolbar.setCheckConnection(value)
            }
        }
        // collect suspends until the flow completes or the coroutine is cancelled, so run this in
        // its own coroutine.
        flow.collect(collector)
    }
}
