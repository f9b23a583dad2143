/*
 * Suspends collecting userDeleted events, passing each to UserDeletedCollector.
 */
package com.pribelia.full.ui.main.group

internal suspend inline fun ChatInfoFragment.observeUserDeleted() {
    viewModel.userDeleted.events.collect(UserDeletedCollector(this))
}
