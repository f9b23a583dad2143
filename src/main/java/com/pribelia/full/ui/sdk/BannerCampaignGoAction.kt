/*
 * Callback run with the open dialog: it logs the popup, then hands both popup and dialog to the
 * activity's campaign handler.
 */
package com.pribelia.full.ui.sdk

import androidx.appcompat.app.AlertDialog

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.network.model.response.Popup

internal class BannerCampaignGoAction(
    private val popup: Popup,
    private val activity: NetAloActivity
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        Logger.e("popup==$popup")
        activity.handleGoToCampaign(popup, dialog)
    }
}
