/*
 * Calls the auth service's referral-code check with the fixed argument 2 and returns the raw
 * Retrofit response.
 */
package com.pribelia.lite.repository

import retrofit2.Response
import com.pribelia.lite.network.model.response.ReferralCodeResponse

internal suspend fun AuthRepository.checkReferralCodeResponse(): Response<ReferralCodeResponse> {
    return restAuthService.checkApplyRefCode(2)
}
