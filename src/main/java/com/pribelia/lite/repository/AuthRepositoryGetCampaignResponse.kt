package com.pribelia.lite.repository

internal suspend fun AuthRepository.getCampaignResponse(language: String): Any {
    // The language is passed through as given.
    return restAuthService.getCampaign(language)
}
