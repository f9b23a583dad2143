/*
 * Asks the repository's auth service to log out; it takes no arguments.
 */
package com.pribelia.lite.repository

internal class AuthRepositoryLogoutResponse (
    private val repository: AuthRepository
) {

    suspend operator fun invoke() =
        repository.restAuthService.logout()
}
