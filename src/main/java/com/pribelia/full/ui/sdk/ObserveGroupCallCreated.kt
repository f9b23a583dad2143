/*
 * Suspends while collecting groupCallCreated events, passing the bus so each value gets cached.
 */
package com.pribelia.full.ui.sdk

/**
 * eventBus groupCallCreated
 */
internal suspend fun NetAloActivity.observeGroupCallCreated() {
  this.mainSdkViewModel.groupCallCreated.events.collect(GroupCallCreatedCollector(this.mainSdkViewModel.groupCallCreated, this))
}
