/*
 * Suspends while collecting the view model's bubble-campaign events, passing each to a
 * NetAloActivityBubbleFlowCollector.
 */
package com.pribelia.full.ui.sdk

internal suspend fun collectBubbleCampaign(activity: NetAloActivity) {
    activity.viewModel.showBubbleCampaign.events.collect(NetAloActivityBubbleFlowCollector(activity))
}
