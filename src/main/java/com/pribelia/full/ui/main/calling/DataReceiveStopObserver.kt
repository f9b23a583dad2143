package com.pribelia.full.ui.main.calling

import kotlinx.coroutines.flow.collect

/**
 * Observes stop data receive event.
 * Each event ends the call.
 */
class DataReceiveStopObserver(private val activity: OutComeActivity) {

    suspend fun observe() {
        val dataReceiveStop = activity.viewModel.dataReceiveStop
        // Every stop event calls endCall, including repeated ones.
        dataReceiveStop.events.collect {
            activity.endCall()
        }
    }
}
