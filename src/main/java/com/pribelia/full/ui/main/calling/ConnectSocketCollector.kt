/*
 * Turns a stream of connected flags into at most one new offer per socket drop, remembering
 * between emissions whether the socket went down.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.lite.webRTC.service.outcome.OutcomeService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Socket-state collector of the outgoing call screen: when the socket comes back while the call is
 * connected, the offer is made again so the partner gets a fresh session over the new connection.
 */
internal class ConnectSocketCollector(private val activity: OutComeActivity) : FlowCollector<Boolean> {
    /**
     * Example: false, true, true makes one offer; a lone true makes none.
     */
    private var wasDisconnected = false

    override suspend fun emit(value: Boolean) {
        if (!value) {
            wasDisconnected = true
        } else if (wasDisconnected) {
            wasDisconnected = false
            // A reconnect while startCallTime is still null sends nothing, and the flag is cleared
            // anyway, so that drop is never answered later.
            if (activity.startCallTime != null) OutcomeService.getInstance().createOffer(true)
        }
    }
}
