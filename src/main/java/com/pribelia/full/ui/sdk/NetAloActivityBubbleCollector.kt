package com.pribelia.full.ui.sdk

/**
 * Suspends for as long as the showBubbleCampaign events flow keeps emitting.
 */
internal suspend fun collectBubbleCampaign(activity: NetAloActivity) {
    (activity.viewModel as NetAloViewModel).showBubbleCampaign.events.collect(NetAloActivityBubbleFlowCollector(activity))
}
