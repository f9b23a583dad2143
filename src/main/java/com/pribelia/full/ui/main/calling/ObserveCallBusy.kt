package com.pribelia.full.ui.main.calling

import com.pribelia.full.R

/**
 * Each busy event ends the call and shows the user-busy message.
 */
internal suspend fun OutComeActivity.observeCallBusy() {
    viewModel.eventCallBusy.events.collect {
        // The first endCall parameter keeps its default value
        endCall(notificationContent = resources.getString(R.string.user_busy))
    }
}
