package com.pribelia.full.ui.main.group

internal suspend inline fun ChatInfoFragment.observeUpdateMemberInGroup() {
    // Suspends while collecting; each member update event opens the not-available popup.
    mainSdkViewModel.updateMemberInGroup.events.collect(NotAvailableGroupCollector(this))
}
