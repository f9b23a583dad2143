package com.pribelia.lite.repository

import com.pribelia.lite.network.model.request.ReferralCodeRequest

internal suspend fun AuthRepository.applyReferralCodeResponse(refCode: String): Any {
    // The second argument is always 2 here; the call result is returned unchanged.
    val request = ReferralCodeRequest(refCode, 2)
    return restAuthService.applyRefCode(request)
}
