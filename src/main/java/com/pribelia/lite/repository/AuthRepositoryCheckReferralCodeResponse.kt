package com.pribelia.lite.repository

internal suspend fun AuthRepository.checkReferralCodeResponse(): Any {
    // Always queries with 2, matching the value sent when applying a code.
    return restAuthService.checkApplyRefCode(2)
}
