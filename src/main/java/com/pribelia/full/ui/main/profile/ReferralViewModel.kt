/*
 * Backs the referral screen. It applies a referral code through the auth repository and reports
 * progress, success or error on referralAction. It also emits a one-shot event telling the screen
 * to clear its referral input, and navigates back through the navigation dispatcher.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.base.chat.base.ActionData
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val postExecutionThread: PostExecutionThread,
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>,
) : BaseViewModel() {

    val referralAction = BroadcastEventBus<ActionData<Boolean>>()

    val cleanReferral = SingleShotEventBus<Boolean>()

    fun applyReferralCode(code: String) {
        launchOnViewModelScope(postExecutionThread.io) {
            // The in-progress state is posted before the request starts.
            setDoingT(referralAction)
            // Every response in the flow is reported; anything other than ApiResponseSuccess
            // counts as an error carrying its message.
            authRepository.applyReferralCode(code).collect {
                if (it is ApiResponseSuccess) {
                    postSuccess(referralAction)
                } else {
                    postErrorMsg(referralAction, it.message)
                }
            }
        }
    }

    fun cleanReferral() {
        launchOnViewModelScope(postExecutionThread.io) {
            cleanReferral.postEvent(true)
        }
    }

    fun onBack() {
        // The lambda runs against whichever NavController the dispatcher's collector supplies.
        navigationDispatcher.emit {
            it.popBackStack()
        }
    }
}
