/*
 * Feeds each socket connection state from the SDK view model into a ConnectSocketCollector for the
 * activity.
 */
package com.pribelia.full.ui.main.calling

/**
 * Observes socket connection status.
 */
class ConnectSocketObserver(private val activity: OutComeActivity) {

    suspend fun observe() {
        val connectSocket = activity.mainSdkViewModel.isConnectSocket()
        connectSocket.state.collect(ConnectSocketCollector(activity))
    }
}
