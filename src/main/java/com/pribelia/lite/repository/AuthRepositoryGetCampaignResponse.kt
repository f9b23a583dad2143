/*
 * Fetches the campaign for the given language from the auth service and returns the raw Retrofit
 * response.
 */
package com.pribelia.lite.repository

import retrofit2.Response
import com.pribelia.lite.network.model.response.CampaignResponse

internal suspend fun AuthRepository.getCampaignResponse(language: String): Response<CampaignResponse> {
    return restAuthService.getCampaign(language)
}
