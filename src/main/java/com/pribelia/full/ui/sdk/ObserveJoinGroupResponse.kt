/*
 * Suspends while collecting joinGroupResponse events, passing the bus so each value gets cached.
 */
package com.pribelia.full.ui.sdk

/**
 * eventBus joinGroupResponse
 */
internal suspend fun NetAloActivity.observeJoinGroupResponse() {
  this.mainSdkViewModel.joinGroupResponse.events.collect(JoinGroupCallCollector(this.mainSdkViewModel.joinGroupResponse, this))
}
