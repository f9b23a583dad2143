package com.pribelia.full.ui.main.calling

import com.pribelia.lite.webRTC.service.outcome.OutcomeService
import kotlinx.coroutines.flow.FlowCollector

// Creates a new offer when the network type changed while the network is available
class NetworkChangeCollector<T>(private val activity: OutComeActivity) : FlowCollector<T> {
    /**
     * A renegotiating offer is sent only when the network is up and its type differs from the type
     * recorded when the call opened.
     */
    override suspend fun emit(value: T) {
        // The flow must emit Boolean values; any other type makes this cast throw.
        val isNetworkAvailable = value as Boolean
        val newNetworkType = activity.preferencesHelperImpl.networkChange
        if (newNetworkType != null) {
            if (newNetworkType != activity.oldNetworkType && isNetworkAvailable) {
                OutcomeService.getInstance().createOffer(true)
            }
        }
    }
}
