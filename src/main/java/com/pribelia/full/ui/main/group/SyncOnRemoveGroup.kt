package com.pribelia.full.ui.main.group

/**
 * lắng nghe sự kiện xoá group
 */
internal suspend fun GroupFragment.syncOnRemoveGroup() {
    // Suspends for as long as the collecting coroutine lives, so nothing after this call runs.
    viewModel.onRemoveGroup.events.collect(GroupSyncCollector(this@syncOnRemoveGroup))
}
