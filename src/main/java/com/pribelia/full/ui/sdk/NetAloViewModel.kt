/*
 * A Hilt ViewModel that, when created, sets a global CDN endpoint and asks the server whether a
 * referral applies, saving the result in preferences. It also checks for app updates and shows a
 * forced or optional dialog that leads to the store, and it replays stored campaign popups through
 * an event bus while updating their counters. It sends navigation to the campaign screen through
 * an injected dispatcher. Background work runs on the IO dispatcher with the base class's
 * handlerError.
 */
package com.pribelia.full.ui.sdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.network.model.response.CampaignResponse
import com.pribelia.lite.network.model.response.Popup
import com.pribelia.lite.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
@Keep
class NetAloViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val postExecutionThread: PostExecutionThread,
    val preferencesHelperImpl: PreferencesHelperImpl,
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>
) :
    BaseViewModel() {

    /**
     * Fed by showNextReferral, with one event for each stored popup that has a banner url.
     */
    val showCampaign: SingleShotEventBus<Popup> = SingleShotEventBus()
    val showBubbleCampaign: SingleShotEventBus<Boolean> = SingleShotEventBus()

    init {
        // Overwrites a shared global each time an instance of this ViewModel is created.
        EndPoint.URL_CDN = "https://profiles-cdn.example/profiles/"
        checkReferralCode()
    }

    private fun checkReferralCode() {
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            // The stored value is reset to false before the request, so a failed or non-success
            // response leaves referral false. The whole CampaignResponse is replaced, so its other
            // fields take their constructor defaults.
            preferencesHelperImpl.referral = CampaignResponse(referral = false)
            authRepository.checkReferralCode().collect {
                if (it is ApiResponseSuccess) {
                    // Any success emission sets the flag to true. A later non-success emission
                    // does not set it back.
                    preferencesHelperImpl.referral = CampaignResponse(referral = true)
                }
            }
        }

    }

    internal fun openAppPlayStore(context: Context) {
        // Tries the market: scheme first. If no activity handles it, the https store page opens
        // instead.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

    fun checkAppUpdate(context: Context, themeHelperImpl: ThemeHelperImpl) {
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            authRepository.checkAppUpdate().collect {
                if (it is ApiResponseSuccess) {
                    // The flow is collected on IO, but the dialogs must be shown on the main
                    // thread.
                    withContext(postExecutionThread.main) {
                        // forceUpdate takes precedence. For example, forceUpdate true with
                        // lastVersion false shows only this dialog, which has no cancel option.
                        if (it.data?.forceUpdate == true) {
                            DialogUtil.show(
                                context = context,
                                titleRes = R.string.text_title_force_update,
                                messageRes = R.string.text_message_force_update,
                                okRes = R.string.text_update,
                                onOkClick = {
                                    openAppPlayStore(context)
                                },
                                themeHelper = themeHelperImpl,
                                keepOpenOnOk = true,
                                isForce = true
                            )
                        } else if (it.data?.lastVersion == false && !preferencesHelperImpl.userIgnoreOptionUpdate) {
                            DialogUtil.show(
                                context = context,
                                titleRes = R.string.text_title_force_update,
                                messageRes = R.string.text_message_force_update,
                                okRes = R.string.text_update,
                                cancelRes = R.string.text_later,
                                onOkClick = {
                                    openAppPlayStore(context)
                                },
                                onCancelClick = {
                                    preferencesHelperImpl.userIgnoreOptionUpdate = true
                                },
                                themeHelper = themeHelperImpl,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getCampaign(address: String) {
    }

    private fun notShowHondaBanner(address: String?): Boolean {
        if (
            address?.contains("Thành phố Hồ Chí Minh") == true ||
            address?.contains("Bình Dương") == true
        ) {
            return false
        }
        return true
    }

    fun showNextReferral() {
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            // Does nothing when no referral response is stored.
            preferencesHelperImpl.referral?.apply {
                val listPopupNextWeek = arrayListOf<Popup>()
                popups?.forEach {
                    if (it.banner_url.isNotNull()) {
                        this@NetAloViewModel.showCampaign.postEvent(it)
                        // Sets the counter to 1 if it is negative, and otherwise adds 1. For
                        // example, -1 becomes 1 and 2 becomes 3. Popups without a banner url are
                        // kept unchanged.
                        listPopupNextWeek.add(it.copy(timeShow = if (it.timeShow < 0) 1 else it.timeShow + 1))
                    } else {
                        listPopupNextWeek.add(it)
                    }

                }
                // Keeps the stored referral flag but replaces the popups with the updated list. If
                // popups was null, an empty list is stored.
                preferencesHelperImpl.referral = CampaignResponse(
                    popups = listPopupNextWeek,
                    referral = referral
                )
            }
        }
    }

    fun checkAddressRunCampaign() {
        // Reruns the referral check, which again resets the stored flag to false before the
        // request.
        checkReferralCode()
    }

    fun gotoReferral(url: String) {
        // Only queues a navigation lambda. It runs when whoever observes the dispatcher applies it
        // to a NavController, and the url is passed under the key "url".
        navigationDispatcher.emit {
            it.navigate(
                R.id.campaignFragment,
                bundleOf(
                    "url" to url
                )
            )
        }
    }

}
