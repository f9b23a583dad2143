/*
 * Collects live-location socket events, passing each one to a SocketLiveLocationCollector built on
 * the same view model.
 */
package com.pribelia.full.ui.main

class SocketLiveLocationObserver(private val viewModel: MainSdkViewModel) {
    suspend fun observe() {
        viewModel.getIOSocket.flowMessageLiveLocation.events
            .collect(SocketLiveLocationCollector(viewModel))
    }
}
