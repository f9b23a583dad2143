package com.pribelia.lite.repository

internal suspend fun AuthRepository.getProfileResponse(
    userId: String,
    token: String,
): Any? {
    // Unlike its siblings, this may return null.
    return restAuthService.getProfile(userId, token)
}
