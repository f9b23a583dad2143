/*
 * Sends the OTP together with the stored register token to confirm registration.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.network.model.response.RegisterResponse

import retrofit2.Response
import com.pribelia.lite.network.model.request.ConfirmRegisterRequest

internal suspend fun AuthRepository.confirmRegisterOTPResponse(otp: String): Response<RegisterResponse> {
    // A missing register token is sent as an empty string rather than stopping the call here.
    return restAuthService.confirmRegister(
        preferencesHelperImpl.registerToken ?: "",
        ConfirmRegisterRequest(otp),
    )
}
