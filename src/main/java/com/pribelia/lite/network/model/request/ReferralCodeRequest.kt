/*
 * Moshi JSON body with an optional referral code; campaign_id defaults to 2 when omitted.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class ReferralCodeRequest(
    @Json(name = "ref_code")
    val ref_code: String? = null,
    @Json(name = "campaign_id")
    val campaign_id: Int = 2
)
