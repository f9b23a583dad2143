/*
 * Retrofit service that fetches account settings, sending the account key as a TC-Account-Key
 * header.
 */
package com.pribelia.lite.network.remote

import com.pribelia.lite.network.model.response.SettingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface RestSettingService {
    @GET("api/account_settings.json")
    suspend fun getEndPoint(@Header("TC-Account-Key") account_key: String): Response<SettingResponse>
}
