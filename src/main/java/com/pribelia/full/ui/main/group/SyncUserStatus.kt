package com.pribelia.full.ui.main.group

/**
 * event lắng nghe sự kiện list user đổi trạng thái
 */
internal suspend fun GroupFragment.syncUserStatus() {
    // Suspends until cancelled; each status list goes to the collector.
    mainSdkViewModel.userStatus.events.collect(SyncUserStatusCollector(this@syncUserStatus))
}
