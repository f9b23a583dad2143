package com.pribelia.full.ui.main.calling

/**
 * Suspends for as long as the peer-disconnected stream keeps emitting; each event goes to
 * EndCallFlowCollector, which ends the call.
 */
internal suspend fun OutComeActivity.observePeerDisconnected() {
    viewModel.peerDisconnected.events
        .collect(EndCallFlowCollector(this))
}
