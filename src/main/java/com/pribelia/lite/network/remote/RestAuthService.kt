/*
 * Declares the Retrofit suspend endpoints for account flows: phone registration and OTP login,
 * password set and reset, sessions, profile reads and updates, referral codes, campaigns, country
 * codes, blob uploads and update checks. Each OTP and password step passes its own key in a
 * dedicated TC-* header. Methods returning a bare type throw Retrofit's HttpException on a non-2xx
 * status, while those returning Response<T> leave the status check to the caller.
 */
package com.pribelia.lite.network.remote

import com.pribelia.lite.network.model.request.AppUpdateRequest
import com.pribelia.lite.network.model.request.ChangePassRequest
import com.pribelia.lite.network.model.request.ConfirmRegisterRequest
import com.pribelia.lite.network.model.request.CreateFileRequest
import com.pribelia.lite.network.model.request.MarkUploadRequest
import com.pribelia.lite.network.model.request.ReferralCodeRequest
import com.pribelia.lite.network.model.request.RegisterRequest
import com.pribelia.lite.network.model.request.ResetPasswordRequest
import com.pribelia.lite.network.model.request.SessionRequest
import com.pribelia.lite.network.model.request.SetPasswordRequest
import com.pribelia.lite.network.model.response.AppUpdateResponse
import com.pribelia.lite.network.model.response.CampaignResponse
import com.pribelia.lite.network.model.response.CreateFileResponse
import com.pribelia.lite.network.model.response.GetProfileResponse
import com.pribelia.lite.network.model.response.ListCountryResponse
import com.pribelia.lite.network.model.response.LoginResponse
import com.pribelia.lite.network.model.response.ReferralCodeResponse
import com.pribelia.lite.network.model.response.RegisterResponse
import com.pribelia.lite.network.model.response.SessionGetProfileResponse
import com.pribelia.lite.network.model.response.SessionResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RestAuthService {
    /**
     * Returns the body directly, so a 4xx or 5xx surfaces as an exception rather than as an
     * inspectable Response.
     */
    @POST("api/users/register_by_phone.json")
    suspend fun signUp(@Body body: RegisterRequest): RegisterResponse

    /**
     * Reuses the registration request and response types for reset confirmation, with the reset
     * key in TC-Reset-Key.
     */
    @POST("api/users/confirm_reset_password.json")
    suspend fun confirmResetPassword(
        @Header("TC-Reset-Key") token: String,
        @Body body: ConfirmRegisterRequest
    ): RegisterResponse

    /**
     * Posts to the OTP login confirmation path with the key in TC-Login-Key; the caller must check
     * the returned Response status.
     */
    @POST("api/users/confirm_login_by_otp.json")
    suspend fun confirmRegister(
        @Header("TC-Login-Key") tc_reg_token: String,
        @Body body: ConfirmRegisterRequest
    ): Response<RegisterResponse>

    @POST("api/users/login_by_otp.json")
    suspend fun login(
        @Header("TC-Token") token: String,
        @Body body: RegisterRequest
    ): Response<LoginResponse>

    /**
     * Shares its PUT path with updateProfile but sends a ChangePassRequest as JSON and yields the
     * body as a String, throwing on an error status.
     */
    @PUT("api/users/{user_id}")
    suspend fun updateInfoUserForProfile(
        @Path("user_id")user_id: String,
        @Body body: ChangePassRequest
        ): String

    @DELETE("api/login.json")
    suspend fun logout(): Response<String>

    @POST("api/users/set_password.json")
    suspend fun setPassword(
        @Header("TC-Set-Password-Key") token: String,
        @Body body: SetPasswordRequest
    ): SessionGetProfileResponse

    /**
     * session.json serves two calls: a POST with a SessionRequest body here, and a GET with a
     * TC-Token header below.
     */
    @POST("api/session.json")
    suspend fun getSession(@Body body: SessionRequest): Response<SessionResponse>

    @GET("api/session.json")
    suspend fun getSessionForChangeProfile(@Header("TC-Token") token: String): Response<SessionGetProfileResponse>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL, unlike the other relative paths here.
     */
    @GET("/api/users/resend_login_by_otp.json")
    suspend fun resendOtp(@Header("TC-Login-Resend-Key") token: String): Response<RegisterResponse>

    @POST("api/apply_ref_code")
    suspend fun applyRefCode(@Body body: ReferralCodeRequest): Response<ReferralCodeResponse>

    @GET("api/check_apply_ref_code")
    suspend fun checkApplyRefCode(@Query("campaign_id") campaign_id: Int): Response<ReferralCodeResponse>

    @GET("api/users/{user_id}")
    suspend fun getProfile(
        @Path("user_id") userId: String,
        @Header("TC-Token") token: String
    ): Response<GetProfileResponse>

    /**
     * Same header and response type as getProfile, but reads from the registered_user path
     * instead.
     */
    @GET("api/registered_user/{user_id}")
    suspend fun getRegisterUser(
        @Path("user_id") user_id: String,
        @Header("TC-Token") token: String
    ): Response<GetProfileResponse>

    /**
     * Takes a prebuilt OkHttp RequestBody, so the caller sets the content type, for example a
     * multipart form.
     */
    @PUT("api/users/{user_id}")
    suspend fun updateProfile(
        @Path("user_id") user_id: String,
        @Body body: RequestBody
    ): Response<String>

    @GET("api/campaign/gchat")
    suspend fun getCampaign(@Query("lang") language: String): Response<CampaignResponse>

    @GET("api/v1/list_country_code")
    suspend fun getListCountry(): Response<ListCountryResponse>

    @POST("api/content/blobs.json")
    suspend fun createFile(@Body body: CreateFileRequest): CreateFileResponse

    /**
     * Response<Void> discards any body, so only the status matters; the Int id fills the blob
     * path.
     */
    @PUT("api/content/blobs/{file_id}/complete.json")
    suspend fun markUpload(
        @Body body: MarkUploadRequest,
        @Path("file_id") file_id: Int
    ): Response<Void>

    /**
     * Whatever string the caller passes becomes the last path segment, so it may carry a suffix
     * such as an extension; the body is returned as a String.
     */
    @GET("api/content/blobs/{param}")
    suspend fun getFile(@Path("param") file_id: String): String

    @POST("api/v1/check-update")
    suspend fun checkAppUpdate(@Body body: AppUpdateRequest): Response<AppUpdateResponse>

    /**
     * Returns the body directly, so a failed reset request throws instead of returning a Response.
     */
    @POST("api/users/reset_password.json")
    suspend fun resetPassword(@Body body: ResetPasswordRequest): RegisterResponse
}
