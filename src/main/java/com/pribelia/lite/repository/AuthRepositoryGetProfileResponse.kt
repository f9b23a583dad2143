/*
 * Loads a user's profile by id, passing the caller's token through unchanged, and returns the raw
 * response.
 */
package com.pribelia.lite.repository

import retrofit2.Response
import com.pribelia.lite.network.model.response.GetProfileResponse

internal suspend fun AuthRepository.getProfileResponse(
    userId: String,
    token: String,
): Response<GetProfileResponse> {
    return restAuthService.getProfile(userId, token)
}
