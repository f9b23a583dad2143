package com.pribelia.full.ui.main.group

/**
 * đồng bộ lại danh sách group khi có cập nhật tin nhắn vị trí SOS
 */
internal suspend fun GroupFragment.syncMessageSosLiveLocation() {
    // Suspends until cancelled; each SOS location update starts a group resync.
    mainSdkViewModel.messageSosLiveLocationUpdate.events.collect(
        SyncMessageSosLiveLocationCollector(
            this@syncMessageSosLiveLocation
        )
    )
}
