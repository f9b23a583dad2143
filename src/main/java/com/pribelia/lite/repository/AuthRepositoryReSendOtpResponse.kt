/*
 * Asks the auth service to resend the one-time code, passing the stored register token.
 */
package com.pribelia.lite.repository

internal class AuthRepositoryReSendOtpResponse (
        private val repository: AuthRepository,
) {
    suspend operator fun invoke() = repository.restAuthService.resendOtp(
            repository.preferencesHelperImpl.registerToken ?: "",
        )
}
