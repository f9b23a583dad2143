/*
 * Wraps one call that takes a session token and asks the auth service for the session used when
 * changing the profile.
 */
package com.pribelia.lite.repository

internal class AuthRepositoryGetSessionForChangeProfileResponse (
    private val repository: AuthRepository,
    private val token: String,
) {

    suspend operator fun invoke() =
        repository.restAuthService.getSessionForChangeProfile(token)
}
