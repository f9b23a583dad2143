package com.pribelia.full.ui.main.calling

/**
 * Suspends for as long as the peer-disconnected stream keeps emitting; each event goes to
 * PeerDisconnectedCollector.
 */
internal suspend fun OutComeActivity.observePeerDisconnected() {
    viewModel.peerDisconnected.events
        .collect(PeerDisconnectedCollector(this))
}
