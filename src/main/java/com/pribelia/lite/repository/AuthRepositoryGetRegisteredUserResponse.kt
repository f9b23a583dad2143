/*
 * Fetches registered-user data for the given id and token, using the same GetProfileResponse type
 * as the profile lookup.
 */
package com.pribelia.lite.repository

import retrofit2.Response
import com.pribelia.lite.network.model.response.GetProfileResponse

internal suspend fun AuthRepository.getRegisteredUserResponse(
    userId: String,
    token: String,
): Response<GetProfileResponse> {
    return restAuthService.getRegisterUser(userId, token)
}
