package com.pribelia.lite.repository

import android.os.Build
import android.provider.Settings
import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.AppContext
import com.pribelia.base.chat.android_utils.EnvUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.base.chat.type.OtpStatusCode
import com.pribelia.lite.BuildConfig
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
    private val restAuthService: RestAuthService,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val postExecutionThread: PostExecutionThread
) : BaseRepository() {

    /////////////////////////////////////////////////////////////////
    /////////////////////////  AUTHENTICATE ///////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun getAppToken(): Flow<String> {
        // Runs on the io dispatcher from postExecutionThread via flowOn; collectors may observe on
        // any dispatcher.
        return flow {
            val response = makeNormalApiCall { appTokenRequest() }
            if (response is ApiResponseSuccess) {
                // A success with null data clears the stored register token, because the null is
                // written as is.
                preferencesHelperImpl.registerToken = response.data?.token
            }
            // Emits the stored register token, not the fresh one, so a failed call still yields
            // the last saved value, or "" when none was ever saved; callers must treat "" as no
            // token.
            emit(preferencesHelperImpl.registerToken ?: "")
        }.flowOn(postExecutionThread.io)
    }

    private suspend fun appTokenRequest(): ApiResponse<SessionResponse?> {
        return try {
            val response = restAuthService.credential()
            response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    suspend fun login(phoneNumber: String): Flow<ApiResponse<LoginResponse?>> {
        return flow {
            val response = makeNormalApiCall { loginRequest(phoneNumber) }
            if (response is ApiResponseSuccess) {
                // Keeps the cached user and only swaps its phone; a new NeUser holding just the
                // phone is made only when nothing is cached.
                preferencesHelperImpl.user =
                    preferencesHelperImpl.user?.apply { this.phone = phoneNumber } ?: NeUser(
                        phone = phoneNumber
                    )
                // The login token goes into registerToken, not token; confirmRegisterOTPRequest
                // and reSendOtpRequest read it from there as their bearer.
                preferencesHelperImpl.registerToken = response.data?.token
            } else if (response.errorCode == 429) {
                response.message = StringUtils.getString(R.string.error_login_429)
            }
            // Recorded for every outcome, success or error, and the key is overwritten on each
            // login.
            FirebaseCrashlytics.getInstance().setCustomKey("login:", response.toString())
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    private suspend fun loginRequest(phoneNumber: String): ApiResponse<LoginResponse?> {
        return try {
            val response = restAuthService.login(
                phoneNumber,
                "LOGIN",
                Settings.Secure.getString(
                    AppContext.getInstance().applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                Build.MODEL,
                "android",
                EnvUtils.getAppVersion(),
                "sdk",
                "en"
            )
            // The return inside try leaves the function directly; a thrown call falls to
            // processError, so this never throws for an Exception.
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    suspend fun confirmRegisterOTP(
        otp: String
    ): Flow<ApiResponse<RegisterResponse?>> {
        return flow {
            val response = makeNormalApiCall { confirmRegisterOTPRequest(otp) }
            // Only failures are recorded; the response is emitted unchanged either way.
            if (response is ApiResponseError) {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("confirmRegisterOTP:Fail:", response.toString())
            }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun reSendOtp() : Flow<ApiResponse<RegisterResponse?>> {
        return flow {
            val response = makeNormalApiCall { reSendOtpRequest() }
            if (response is ApiResponseSuccess) {
                // A returning user gets a login token right away
                val isOldUser = response.data?.code == OtpStatusCode.OLD_USER.getValue()
                if (isOldUser) {
                    preferencesHelperImpl.registerToken = response.data?.dataLogin?.token
                    // With no cached user nothing is created here, so only the register token
                    // carries the new value.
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
    ): Flow<ApiResponse<GetProfileResponse?>> {
        return flow {
            // Arguments are passed as (userId, token), matching getProfileRequest's order, which
            // differs from this method's own parameter order.
            val response = makeNormalApiCall { getProfileRequest(userId, token) }
            if (response is ApiResponseSuccess) {
                // The cached user is rebuilt wholly from the profile, and token is set again
                // afterwards so the cached user holds the token passed in.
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
    ): Flow<ApiResponse<GetProfileResponse?>> {
        return flow {
            val response = makeNormalApiCall { registeredUserRequest(userId, token) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun getSessionForChangeProfile(token: String): Flow<ApiResponse<SessionGetProfileResponse?>> {
        return flow {
            val response = makeNormalApiCall { sessionForChangeProfileRequest(token) }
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
    ): Flow<ApiResponse<String?>> {
        return flow {
            val response =
                makeNormalApiCall { updateProfileRequest(name, email, avatar) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun applyReferralCode(ref_code: String): Flow<ApiResponse<ReferralCodeResponse?>> {
        return flow {
            val response = makeNormalApiCall { applyReferralCodeRequest(ref_code) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun checkReferralCode(): Flow<ApiResponse<ReferralCodeResponse?>> {
        return flow {
            val response = makeNormalApiCall { checkReferralCodeRequest() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun logout(): Flow<ApiResponse<String?>> {
        return flow {
            val response = makeNormalApiCall { logoutRequest() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// CAMPAIGN & COUNTRY ////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun getCampaign(language: String): Flow<ApiResponse<CampaignResponse?>> {
        return flow {
            val response = makeNormalApiCall { campaignRequest(language) }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun getCountryList(): Flow<ApiResponse<ListCountryResponse?>> {
        return flow {
            val response = makeNormalApiCall { countryListRequest() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// API CALL ////////////////
    /////////////////////////////////////////////////////////////////

    private suspend fun getProfileRequest(
        userId: String?,
        token: String?
    ): ApiResponse<GetProfileResponse?> {
        return try {
            val response =
                restAuthService.getProfile("Bearer $token", userId)
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun registeredUserRequest(
        userId: String?,
        token: String?
    ): ApiResponse<GetProfileResponse?> {
        return try {
            // The token argument is not used here; the call always sends an empty first value and
            // a fixed third value.
            val response =
                restAuthService.registeredUser("", userId, "TestNIDRegister")
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun confirmRegisterOTPRequest(
        otp: String
    ): ApiResponse<RegisterResponse?> {
        return try {
            val response =
                restAuthService.confirmRegisterOTP(
                    "Bearer ${preferencesHelperImpl.registerToken ?: ""}",
                    otp,
                    "VERIFY",
                    EnvUtils.getOsVersion(),
                    "android",
                    EnvUtils.getAppVersion(),
                    "sdk",
                    "en"
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun reSendOtpRequest(): ApiResponse<RegisterResponse?> {
        return try {
            val response =
                restAuthService.reSendOtp(
                    "Bearer ${preferencesHelperImpl.registerToken ?: ""}",
                    "RESEND",
                    EnvUtils.getOsVersion(),
                    "android",
                    EnvUtils.getAppVersion(),
                    EnvUtils.getCountryCode(),
                    "en"
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun updateProfileRequest(
        name: String?,
        email: String? = null,
        avatar: String?
    ): ApiResponse<String?> {
        // Read before the request; with no cached user a null userId is sent.
        val userId = preferencesHelperImpl.user?.userId
        return try {
            val response =
                restAuthService.updateProfile(
                    "Bearer ${preferencesHelperImpl.token ?: ""}",
                    userId,
                    name,
                    avatar
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun campaignRequest(language: String): ApiResponse<CampaignResponse?> {
        return try {
            val response =
                restAuthService.getCampaign(
                    language,
                    "${EnvUtils.getPackageName()}.impl"
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun applyReferralCodeRequest(refCode: String): ApiResponse<ReferralCodeResponse?> {
        return try {
            val response =
                restAuthService.applyReferralCode(
                    "Bearer ${preferencesHelperImpl.token ?: ""}",
                    refCode
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun logoutRequest(): ApiResponse<String?> {
        return try {
            val response =
                restAuthService.logoutApp(
                    "Bearer ${preferencesHelperImpl.token ?: ""}"
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun checkReferralCodeRequest(): ApiResponse<ReferralCodeResponse?> {
        return try {
            val response =
                restAuthService.checkReferralCode(
                    "Bearer ${preferencesHelperImpl.token ?: ""}"
                )
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    private suspend fun countryListRequest(): ApiResponse<ListCountryResponse?> {
        return try {
            val response = restAuthService.getListCountry()
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    suspend fun checkAppUpdate(): Flow<ApiResponse<AppUpdateResponse?>> {
        return flow {
            val response = makeNormalApiCall { checkAppUpdateRequest() }
            emit(response)
        }.flowOn(postExecutionThread.io)
    }

    private suspend fun checkAppUpdateRequest(): ApiResponse<AppUpdateResponse?> {
        return try {
            val response =
                restAuthService.checkAppUpdate(BuildConfig.PACKAGE)
            return response.processResponse()
        } catch (error: Exception) {
            error.processError()
        }
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// CACHE ////////////////
    /////////////////////////////////////////////////////////////////

    fun getUser(): NeUser? {
        return preferencesHelperImpl.user
    }

    /**
     * Never returns null; "" stands for no stored session token.
     */
    fun getToken(): String {
        return preferencesHelperImpl.token ?: ""
    }

    fun getReferral(): CampaignResponse? {
        return preferencesHelperImpl.referral
    }

    fun getSdkConfig(): SdkConfig {
        // A missing stored config yields a default SdkConfig, so callers always receive an object.
        return preferencesHelperImpl.sdkConfig ?: SdkConfig()
    }
}
