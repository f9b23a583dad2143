/*
 * Suspends, handing every local media event to LocalMediaCollector until collection ends.
 */
package com.pribelia.full.ui.main.profile

internal suspend fun SelectMediaFragment.observeLocalMedia() {
    viewModel.localMediaResult.events.collect(
        LocalMediaCollector(this)
    )
}
