/*
 * Decides how to present each campaign popup: nothing is shown unless the current navigation
 * destination is the graph's start destination. Once that holds, the stored offCampaignDate picks
 * the form: a full banner or only the bubble.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.network.model.response.Popup
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

class NetAloActivityCampaignFlowCollector(private val activity: NetAloActivity) : FlowCollector<Popup> {
    override suspend fun emit(value: Popup) {
        if(value.isNotNull()) {
            // A null current destination (no navigation yet) skips the popup entirely.
            activity.navController.currentDestination?.id?.let {
                if(activity.navController.graph.startDestination == it) {
                    when(activity.mainSdkViewModel.getPreferences.offCampaignDate) {
                        // Zero means no off date has been recorded, so the banner shows at once.
                        0L -> {
                            activity.showBannerCampaign(value)
                        }
                        else -> {
                            // A null offCampaignDate lands in this branch, and let then shows
                            // nothing at all.
                            activity.mainSdkViewModel.getPreferences.offCampaignDate?.let {
                                // banner again after one day (in milliseconds), bubble before that
                                if ((Calendar.getInstance().timeInMillis - it) > 86400000L) {
                                    activity.showBannerCampaign(value)
                                } else {
                                    activity.showCampaignBubble()
                                }
                            }
                        }
                    }

                }
            }


        }
    }

}
