package com.pribelia.lite.repository

internal suspend fun AuthRepository.getCountryListResponse(): Any {
    // Takes no arguments; the service result is returned unchanged.
    return restAuthService.getListCountry()
}
