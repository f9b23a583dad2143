/*
 * Collects stopGroupCall events; the collector gets no bus, so values are not cached.
 */
package com.pribelia.full.ui.sdk

/**
 * eventBus stopGroupCall
 */
internal suspend fun NetAloActivity.observeStopGroupCall() {
  this.mainSdkViewModel.stopGroupCall.events.collect(StopGroupCallCollector(this))
}
