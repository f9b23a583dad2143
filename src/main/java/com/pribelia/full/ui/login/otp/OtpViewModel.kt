/*
 * Drives a one-time-code entry screen: it holds the six typed characters, runs a resend countdown,
 * submits the code, and turns a successful answer into a session and profile fetch followed by
 * navigation. Screen progress goes through screenState, while one-shot UI signals such as ticks,
 * expiry, resend availability and errors go through the SingleShotEventBus fields.
 * confirmRegisterOTP reads isOptTimeout, which the timer's onFinish sets and which
 * startOtpCountDown and onBack clear, so expiry is only reported after a countdown has run out.
 * Navigation is never done directly; lambdas are emitted to navigationDispatcher to be run against
 * a NavController.
 */
package com.pribelia.full.ui.login.otp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.type.OtpStatusCode
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OtpViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val postExecutionThread: PostExecutionThread,
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseViewModel() {
    /**
     * Becomes true only in the timer's onFinish; while it is true, confirmRegisterOTP posts
     * expireOtp and sends nothing.
     */
    var isOptTimeout = false
    /**
     * Keeps the running timer so stopOtpCountDown can cancel it before a new one replaces it;
     * otherwise two timers could tick at once.
     */
    var timeOutTimer: CountDownTimer? = null
    val screenState = StateModel(ScreenStateObj.INIT())
    val otpCountDownTime = SingleShotEventBus<Long>()
    val expireOtp = SingleShotEventBus<Boolean>()
    val showOtpResend = SingleShotEventBus<Boolean>()
    val errorOtp = SingleShotEventBus<Boolean>()
    val errorOtpResend = SingleShotEventBus<String>()
    /**
     * Six slots, one per character; String(otpSet) is the exact code sent to the repository.
     */
    val otpSet = CharArray(6)
    fun getPhone(): String {
        // replaceRange(3, 9, "*****") swaps six characters for five asterisks, so "0123456789"
        // becomes "012*****9"; the elvis branch is reached only when the masked result is null,
        // that is when there is no phone.
        return preferencesHelperImpl.user?.getPhone?.replaceRange(3, 9, "*****")?.toString()
            ?: preferencesHelperImpl.user?.getPhone.orEmpty()
    }

    /**
     * The defaults give 180 seconds in one-second ticks.
     */
    fun startOtpCountDown(
        millisInFuture: Long = RESEND_OTP_TIMEOUT * 1000,
        countDownInterval: Long = 1000
    ) {
        // Built on the main dispatcher, because CountDownTimer delivers onTick and onFinish
        // through a Handler on the Looper of the thread that creates it.
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.main + handlerError) {
            stopOtpCountDown()
            isOptTimeout = false
            timeOutTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick posts the remaining milliseconds, roughly 180000, then 179000, and
                    // so on downward.
                    viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
                        otpCountDownTime.postEvent(millisUntilFinished)
                    }
                }

                override fun onFinish() {
                    // Set before the event is posted, so any confirm that runs afterwards sees the
                    // expiry.
                    isOptTimeout = true
                    viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
                        showOtpResend.postEvent(true)
                    }
                }
            }.start()
        }
    }

    fun confirmRegisterOTP(callbackSuccessNewUser: () -> Unit, callbackSuccessOldUser: () -> Unit) {
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            // Expiry is checked before completeness, so an expired code reports expiry even when
            // slots are still empty.
            if (isOptTimeout) {
                expireOtp.postEvent(true)
                return@launch
            }
            // false is posted on every attempt that has not expired, even when the code then turns
            // out to be incomplete.
            expireOtp.postEvent(false)
            // an unfilled slot means the code is not complete yet
            if (otpSet.indexOf('\u0000') >= 0)
                return@launch
            // Only the error branch resets this state here; success leaves that to the session
            // helpers.
            screenState.setDoing()
            authRepository.confirmRegisterOTP(String(otpSet))
                .collect {
                    if (it is ApiResponseSuccess) {
                        // A code other than OLD_USER or NEW_USER matches neither branch and posts
                        // nothing.
                        when (it.data?.code) {
                            OtpStatusCode.OLD_USER.value -> {
                                getSessionForLogin(it.data?.dataLogin?.token!!, callbackSuccessOldUser)
                            }
                            OtpStatusCode.NEW_USER.value -> {
                                getSessionForRegister(it.data?.dataLogin?.token!!, callbackSuccessNewUser)
                            }
                        }
                    } else {
                        screenState.postData()
                        // A 401 goes to errorOtpResend as ERROR_UNAUTHORIZED rather than to
                        // errorOtp.
                        if (it.errorCode == 401) {
                            errorOtpResend.postEvent(ERROR_UNAUTHORIZED)
                        } else {
                            errorOtp.postEvent(true)
                        }
                    }
                }
        }
    }

    /**
     * Cancels the timer and clears the expiry flag before popping the back stack.
     */
    fun onBack() {
        isOptTimeout = false
        stopOtpCountDown()
        navigationDispatcher.emit {
            it.popBackStack()
        }
    }

    fun resendOtp() {
        // Called before the launch, so the busy state is set synchronously on the calling thread.
        screenState.setDoing()
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            // The timer is restarted only on success, so after a failed resend no countdown runs
            // and isOptTimeout keeps its old value.
            stopOtpCountDown()
            authRepository.reSendOtp()
                .collect {
                    if (it is ApiResponseSuccess) {
                        screenState.postData()
                        startOtpCountDown()
                    } else {
                        if (it.errorCode == 401) {
                            errorOtpResend.postEvent(ERROR_UNAUTHORIZED)
                        } else {
                            // For a non-401 error with a null message, only postError below is
                            // reported.
                            it.message?.let { error ->
                                errorOtpResend.postEvent(error)
                            }
                        }
                        screenState.postError(
                            it.message
                        )
                    }
                }
        }
    }

    fun openUpdateProfile() {
        navigationDispatcher.emit {
            it.navigateIfSafe(OtpFragmentDirections.openUpdateProfile(true))
        }
    }

    fun stopOtpCountDown() {
        timeOutTimer?.cancel()
    }

    /**
     * Fetches the profile with the session token and user id; its only effect is on screenState.
     */
    private suspend fun getProfileRegister(
        token: String,
        userId: String
    ) {
        (authRepository.getProfile(
            token,
            userId
        )).collect {
            when (it) {
                is ApiResponseSuccess -> {
                    screenState.postData()
                }
                else -> {
                    screenState.postError(
                        it.message
                    )
                }
            }
        }
    }

    /**
     * Exchanges the code's token for a session; getProfileRegister suspends until its flow
     * completes, and only then is navigation emitted.
     */
    private suspend fun getSessionForLogin(
        token: String,
        callbackSuccess: () -> Unit
    ) {
        authRepository.getSessionForChangeProfile(token)
            .collect {
                when (it) {
                    is ApiResponseSuccess -> {
                        val tokenLogin = it.data?.token!!
                        // Logs only the token's length, never its value.
                        Logger.d("tokenLogin received, length ${tokenLogin.length}")
                        getProfileRegister(it.data?.token!!, it.data?.user_id.toString())
                        // The state post and the callback run inside the emitted lambda, so they
                        // happen when the dispatcher runs it.
                        navigationDispatcher.emit {
                            screenState.post(
                                ScreenStateObj(ScreenState.OTHER)
                            )
                            callbackSuccess()
                        }
                    }
                    else -> {
                        screenState.postError(
                            it.message
                        )
                    }
                }
            }
    }

    /**
     * Same flow as getSessionForLogin, but it ends by posting data instead of the OTHER state.
     */
    private suspend fun getSessionForRegister(
        token: String,
        callbackSuccess: () -> Unit
    ) {
        authRepository.getSessionForChangeProfile(token)
            .collect {
                when (it) {
                    is ApiResponseSuccess -> {
                        getProfileRegister(it.data?.token!!, it.data?.user_id.toString())
                        navigationDispatcher.emit {
                            screenState.postData()
                            callbackSuccess()
                        }
                    }
                    else -> {
                        screenState.postError(
                            it.message
                        )
                    }
                }
            }
    }

    companion object {
        /**
         * In seconds; startOtpCountDown multiplies it by 1000.
         */
        const val RESEND_OTP_TIMEOUT = 180L
        /**
         * Posted on errorOtpResend for a 401, which sets it apart from messages coming from the
         * server.
         */
        const val ERROR_UNAUTHORIZED = "ERROR_UNAUTHORIZED"
    }
}
