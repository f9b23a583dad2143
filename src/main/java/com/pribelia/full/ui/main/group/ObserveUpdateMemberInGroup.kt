package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.filter

internal suspend inline fun ChatInfoFragment.observeUpdateMemberInGroup() {
    // Suspends while collecting; a member update event for this group opens the not-available popup.
    mainSdkViewModel.updateMemberInGroup.events.filter { it?.groupId == neGroup.id }
        .collect(NotAvailableGroupCollector(this))
}
