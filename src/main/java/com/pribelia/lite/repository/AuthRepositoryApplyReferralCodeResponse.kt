/*
 * Builds a referral-code request from the given code and a fixed second value of 2, sends it
 * through the auth service, and returns the raw Retrofit response.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.network.model.response.ReferralCodeResponse

import retrofit2.Response
import com.pribelia.lite.network.model.request.ReferralCodeRequest

internal suspend fun AuthRepository.applyReferralCodeResponse(refCode: String): Response<ReferralCodeResponse> {
    val request = ReferralCodeRequest(refCode, 2)
    return restAuthService.applyRefCode(request)
}
