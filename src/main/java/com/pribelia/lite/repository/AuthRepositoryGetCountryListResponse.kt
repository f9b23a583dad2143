/*
 * Fetches the country list from the auth service as a raw Retrofit response.
 */
package com.pribelia.lite.repository

import retrofit2.Response
import com.pribelia.lite.network.model.response.ListCountryResponse

internal suspend fun AuthRepository.getCountryListResponse(): Response<ListCountryResponse> {
    return restAuthService.getListCountry()
}
