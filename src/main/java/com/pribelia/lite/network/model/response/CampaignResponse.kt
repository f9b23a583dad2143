/*
 * Moshi model of campaign data. referral and showCampaign carry no @Json name, so their property
 * names are the keys.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class CampaignResponse(
    @Json(name = "popups")
    val popups: List<Popup>? = null,
    @Json(name = "is_show")
    val showBubble: Boolean? = null,
    val referral: Boolean = false,
    val showCampaign: Boolean = false,
)
