/*
 * Suspends while collecting the view model's campaign popups, handing each to a
 * NetAloActivityCampaignFlowCollector.
 */
package com.pribelia.full.ui.sdk

internal suspend fun collectCampaign(activity: NetAloActivity) {
    activity.viewModel.showCampaign.events.collect(NetAloActivityCampaignFlowCollector(activity))
}
