/*
 * Sends a login request that carries the phone number, along with the stored register token,
 * through the repository's auth service.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.network.model.request.RegisterRequest

internal class AuthRepositoryLoginResponse (
    private val repository: AuthRepository,
    private val phoneNumber: String,
){

    suspend operator fun invoke() =
        repository.restAuthService.login(
                repository.preferencesHelperImpl.registerToken ?: "",
                RegisterRequest(phoneNumber)
            )
}
