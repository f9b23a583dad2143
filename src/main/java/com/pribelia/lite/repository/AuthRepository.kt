/*
 * Wraps each remote auth, profile, referral, campaign, country and app-update request in a cold
 * Flow that makes one call through makeNormalApiCall, may update cached preferences, and emits one
 * value. Every flow is moved onto postExecutionThread.io with flowOn, so nothing is sent until a
 * collector subscribes, and each new collection repeats both the request and its cache writes. The
 * shared state is preferencesHelperImpl: getAppToken, login and reSendOtp write registerToken,
 * while login, reSendOtp and getProfile write the cached user. The getters at the end read that
 * cache back without any network call.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.base.chat.type.OtpStatusCode
import com.pribelia.lite.R
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.network.model.response.AppUpdateResponse
import com.pribelia.lite.network.model.response.CampaignResponse
import com.pribelia.lite.network.model.response.GetProfileResponse
import com.pribelia.lite.network.model.response.ListCountryResponse
import com.pribelia.lite.network.model.response.LoginResponse
import com.pribelia.lite.network.model.response.ReferralCodeResponse
import com.pribelia.lite.network.model.response.RegisterResponse
import com.pribelia.lite.network.model.response.SessionGetProfileResponse
import com.pribelia.lite.network.model.response.SessionResponse
import com.pribelia.lite.network.remote.RestAuthService
import com.pribelia.lite.sdk.SdkConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
@Keep
class AuthRepository @Inject constructor(
    internal val restAuthService: RestAuthService,
    internal val preferencesHelperImpl: PreferencesHelperImpl,
    private val postExecutionThread: PostExecutionThread
) : BaseRepository() {

    /////////////////////////////////////////////////////////////////
    /////////////////////////  AUTHENTICATE ///////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun getAppToken(): Flow<String> {
        // On failure the stored token is left as it was, so the emit below returns the last saved
        // token, or "" if none was ever stored.
        return flow {
            val response = makeNormalApiCall { getAppTokenResponse() }
            if (response is ApiResponseSuccess) {
                // A success whose data or token is null still overwrites the stored token with
                // null.
                preferencesHelperImpl.registerToken = response.data?.token
            }
            emit(preferencesHelperImpl.registerToken ?: "")
        }.flowOn(postExecutionThread.io)
    }

    suspend fun login(phoneNumber: String): Flow<ApiResponse<LoginResponse>> {
        return flow {
            // The call object gets this repository and the phone number and is then invoked, so
            // its request is made inside makeNormalApiCall.
            val response = makeNormalApiCall { AuthRepositoryLoginResponse(this@AuthRepository, phoneNumber)() }
            if (response is ApiResponseSuccess) {
                // The phone is kept on the existing cached user, or a new NeUser holding only the
                // phone is created. This means reSendOtp later finds a cached user to update.
                preferencesHelperImpl.user =
                    preferencesHelperImpl.user?.apply { this.phone = phoneNumber } ?: NeUser(
                        phone = phoneNumber
                    )
                // Login keeps its token as registerToken, not as token, so getToken does not
                // return it.
                preferencesHelperImpl.registerToken = response.data?.token
            } else if (response.errorCode == 429) {
                response.message = StringUtils.getString(R.string.error_login_429)
            }
            // The same key is overwritten on every login, so Crashlytics keeps only the latest
            // outcome.
            FirebaseCrashlytics.getInstance().setCustomKey("login:", response.toString())
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun confirmRegisterOTP(
        otp: String
    ): Flow<ApiResponse<RegisterResponse>> {
        return flow {
            // A failure is recorded to Crashlytics below, but it is still emitted unchanged, so
            // callers handle errors themselves.
            val response = makeNormalApiCall { confirmRegisterOTPResponse(otp) }
            if (response is ApiResponseError) {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("confirmRegisterOTP:Fail:", response.toString())
            }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun reSendOtp() : Flow<ApiResponse<RegisterResponse>> {
        return flow {
            val response = makeNormalApiCall { AuthRepositoryReSendOtpResponse(this@AuthRepository)() }
            // Only a success whose code equals OtpStatusCode.OLD_USER changes the cache. Any other
            // success is emitted with no side effects.
            if (response is ApiResponseSuccess) {
                // A returning user gets a login token right away
                val isOldUser = response.data?.code == OtpStatusCode.OLD_USER.getValue()
                if (isOldUser) {
                    // The login token is stored even if no user is cached. The user copy below
                    // runs only when a cached user already exists.
                    preferencesHelperImpl.registerToken = response.data?.dataLogin?.token
                    preferencesHelperImpl.user?.let { user ->
                        preferencesHelperImpl.user = user.copy(token = response.data?.dataLogin?.token)
                    }
                }
            }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    //////////////////////////////////////////////////////////////////
    /////////////////////////  LOAD PROFILE ///////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun getProfile(
        token: String,
        userId: String
    ): Flow<ApiResponse<GetProfileResponse>> {
        return flow {
            // The helper takes userId before token, the reverse of this method's parameter order.
            val response = makeNormalApiCall { getProfileResponse(userId, token) }
            if (response is ApiResponseSuccess) {
                // A success with null data leaves the cached user as it was.
                response.data?.let { data ->
                    preferencesHelperImpl.user = data.convertToNeUser(data, token).copy(token = token)
                }
            }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun getRegisteredUser(
        userId: String,
        token: String
    ): Flow<ApiResponse<GetProfileResponse>> {
        return flow {
            // Unlike getProfile, the result is emitted without touching the cache.
            val response = makeNormalApiCall { getRegisteredUserResponse(userId, token) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun getSessionForChangeProfile(token: String): Flow<ApiResponse<SessionGetProfileResponse>> {
        return flow {
            // Session calls for profile changes take the caller's token and write nothing to
            // preferences.
            val response = makeNormalApiCall { AuthRepositoryGetSessionForChangeProfileResponse(this@AuthRepository, token)() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// USER ////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun updateProfile(
        name: String?,
        email: String? = null,
        avatar: String?
    ): Flow<ApiResponse<String>> {
        return flow {
            // Email defaults to null, so callers may pass only name and avatar. The cached user is
            // not updated here even on success.
            val response =
                makeNormalApiCall { AuthRepositoryUpdateProfileResponse(this@AuthRepository, name, email, avatar)() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun applyReferralCode(ref_code: String): Flow<ApiResponse<ReferralCodeResponse>> {
        return flow {
            // The code is sent as given, and the result is emitted without any cache change.
            val response = makeNormalApiCall { applyReferralCodeResponse(ref_code) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun checkReferralCode(): Flow<ApiResponse<ReferralCodeResponse>> {
        return flow {
            val response = makeNormalApiCall { checkReferralCodeResponse() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun logout(): Flow<ApiResponse<String>> {
        return flow {
            // Only the server call happens here. This method clears neither the cached user nor
            // any token.
            val response = makeNormalApiCall { AuthRepositoryLogoutResponse(this@AuthRepository)() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// CAMPAIGN & COUNTRY ////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun getCampaign(language: String): Flow<ApiResponse<CampaignResponse>> {
        return flow {
            // The language string is passed straight through, and the result is not saved to
            // referral.
            val response = makeNormalApiCall { getCampaignResponse(language) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun getCountryList(): Flow<ApiResponse<ListCountryResponse>> {
        return flow {
            // The country list is fetched again on every collection, since nothing is cached.
            val response = makeNormalApiCall { getCountryListResponse() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// API CALL ////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun checkAppUpdate(): Flow<ApiResponse<AppUpdateResponse>> {
        return flow {
            // Each collection asks the server again, and any decision about the update is left to
            // the collector.
            val response = makeNormalApiCall { checkAppUpdateResponse() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// CACHE ////////////////
    /////////////////////////////////////////////////////////////////

    fun getUser(): NeUser? {
        // The cached user is returned as stored, so it may be null before any login or profile
        // load.
        return preferencesHelperImpl.user
    }

    fun getToken(): String {
        // This reads the token field, which is separate from the registerToken written by
        // getAppToken, login and reSendOtp.
        return preferencesHelperImpl.token ?: ""
    }

    fun getReferral(): CampaignResponse? {
        return preferencesHelperImpl.referral
    }

    fun getSdkConfig(): SdkConfig {
        // When no config is stored, a fresh default SdkConfig is built on each call and is not
        // saved.
        return preferencesHelperImpl.sdkConfig ?: SdkConfig()
    }
}
