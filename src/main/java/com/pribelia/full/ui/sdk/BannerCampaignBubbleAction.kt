/*
 * Callback taking no arguments: it logs the popup at error level, then asks the activity to show
 * the campaign bubble.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.network.model.response.Popup

internal class BannerCampaignBubbleAction(
    private val popup: Popup,
    private val activity: NetAloActivity
) : () -> Unit {
    override fun invoke() {
        Logger.e("popup==$popup")
        activity.showCampaignBubble()
    }
}
