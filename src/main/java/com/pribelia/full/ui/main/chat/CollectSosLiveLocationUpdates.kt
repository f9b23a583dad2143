/*
 * Passes each SOS live location update event to a StatusLiveLocationCollector bound to this
 * fragment.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.collectSosLiveLocationUpdates() {
    mainSdkViewModel.messageSosLiveLocationUpdate.events.collect(StatusLiveLocationCollector(this))
}
