package com.pribelia.lite.repository

internal suspend fun AuthRepository.getRegisteredUserResponse(
    userId: String,
    token: String,
): Any {
    // The user id and token are passed through unchecked.
    return restAuthService.getRegisterUser(userId, token)
}
