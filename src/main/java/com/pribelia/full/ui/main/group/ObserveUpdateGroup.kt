/*
 * Suspends collecting updateGroup events, passing each to UpdateGroupCollector.
 */
package com.pribelia.full.ui.main.group

internal suspend inline fun ChatInfoFragment.observeUpdateGroup() {
    mainSdkViewModel.updateGroup.events.collect(UpdateGroupCollector(this))
}
