/*
 * Reacts to each bubble-campaign event by calling showCampaignBubble on the activity.
 */
package com.pribelia.full.ui.sdk

import kotlinx.coroutines.flow.FlowCollector

class NetAloActivityBubbleFlowCollector(private val activity: NetAloActivity) : FlowCollector<Boolean> {
    /**
     * The emitted Boolean is not read, so false triggers the bubble too.
     */
    override suspend fun emit(value: Boolean) {
        activity.showCampaignBubble()
    }
}
