/*
 * Backs the profile screen by holding user, token, language and referral state in StateModels
 * seeded from AuthRepository when the view model is built, and by turning UI actions into
 * navigation work emitted through the shared navigation dispatcher. Network and database calls run
 * on the IO thread via launchOnViewModelScope. Their results update the state holders, post to
 * event buses, or go back through a CallbackResult. Avatar updates are handed to separate launch
 * helpers.
 */
package com.pribelia.full.ui.main.profile

import android.location.Location
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.base.ActionData
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.socket.BlockListItem
import com.pribelia.lite.entity.ui.BlockedItem
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.AuthRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.handlefile.UploadRepository
import com.pribelia.lite.socket.request.BlockListRequest
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.lifecycle.HiltViewModel
import com.pribelia.lite.repository.handlefile.UploadResult
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    socketRepository: SocketRepository,
    internal val authRepository: AuthRepository,
    private val uploadRepository: UploadRepository,
    groupRepository: GroupRepository,
    internal val jsonSerializer: JsonSerializer,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>,
) : BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {
    val updateAction = BroadcastEventBus<ActionData<String>>()
    val updateAvatarAction = SingleShotEventBus<Boolean>()
    /**
     * Starts from the stored referral value; checkReferralCode later overwrites it with a plain
     * true or false.
     */
    val isShowReferral = StateModel(authRepository.getReferral()?.referral)
    /**
     * False when no referral is stored in preferences.
     */
    private val isShowCampaign = StateModel(getPreferences.referral?.showCampaign ?: false)
    val user = StateModel(authRepository.getUser())
    private val token = StateModel(authRepository.getToken())
    val language = StateModel(LanguageUtils.getLanguage())
    val contactHasConversation =
        SingleShotEventBus<List<NeUser>>()

    fun goToAddBlock() {
        // The block-list screens are reached through raw action ids wrapped in
        // ActionOnlyNavDirections and guarded by navigateIfSafe, while the other destinations emit
        // predefined navigation objects.
        navigationDispatcher.emit {
            it.navigateIfSafe(ActionOnlyNavDirections(R.id.add_user_to_block_list))
        }
    }

    fun goToBlockList() {
        navigationDispatcher.emit {
            it.navigateIfSafe(ActionOnlyNavDirections(R.id.open_block_list))
        }
    }

    fun goToCampaign(location: Location) {
        navigationDispatcher.emit(GoToCampaignNav)
    }

    fun goToPrivacy() {
        navigationDispatcher.emit(GoToPrivacyNav)
    }

    fun gotoFAQ() {
        navigationDispatcher.emit(GotoFaqNav)
    }

    fun gotoLanguage() {
        navigationDispatcher.emit(GotoLanguageNav)
    }

    fun gotoReferral() {
        navigationDispatcher.emit(GotoReferralNav)
    }

    fun gotoTermOfUser() {
        navigationDispatcher.emit(GotoTermOfUserNav)
    }

    fun gotoTheme() {
        navigationDispatcher.emit(GotoThemeNav)
    }

    fun onBackLogin() {
        navigationDispatcher.emit(OnBackLoginNav)
    }

    fun onEditProfile() {
        navigationDispatcher.emit(OnEditProfileNav)
    }

    /**
     * Each emission of the flow overwrites the flag, so the last response decides it: success
     * gives true, and any other response type gives false.
     */
    fun checkReferralCode() {
        launchOnViewModelScope(getPostExecutionThread.io) {
            val response = authRepository.checkReferralCode()
            response.collect {
                if (it is ApiResponseSuccess) {
                    isShowReferral.update(true)
                } else {
                    isShowReferral.update(false)
                }
            }
        }
    }

    // Posts only the contacts that already have a one-to-one group.
    fun filterContactHasConversation(listContact: List<NeUser>) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            contactHasConversation.postEvent(listContact.filter {
                // A contact with a null id is looked up as user 0.
                groupRepository.getGroupOneToOneByUserId(
                    it.id ?: 0
                ).isNotNull()
            })
        }
    }

    /**
     * Asks the socket for the current user's block list with both numeric arguments set to 0, then
     * keeps only entries whose uin matches a locally known user. The success list can therefore be
     * shorter than what the server returned. Null data and non-Failed, non-Success results report
     * an error without a message, while Failed passes its message on.
     */
    fun getBlockList(callbackResult: CallbackResult<List<BlockedItem>>) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            val request = BlockListRequest(
                getUserId, 0, 0
            )
            val response = getIOSocket.getBlockList(request)
            if (response is ResultData.Success) {
                val lstItem = response.data as List<BlockListItem>?
                if (lstItem == null) {
                    callbackResult.callBackError()
                } else {
                    val lst = arrayListOf<BlockedItem>()
                    lstItem.forEach {
                        // Non-numeric ids become 0L, so a uin of "abc" looks up user 0 and a bad
                        // groupId is stored as 0.
                        val itemBlockedItem = groupRepository.getUserById(it.uin.toLongOrNull() ?: 0L)?.let { itemUser ->
                            BlockedItem(
                                itemUser, it.groupId.toLongOrNull() ?: 0L
                            )
                        }
                        if (itemBlockedItem != null) {
                            lst.add(itemBlockedItem)
                        }
                    }
                    callbackResult.callBackSuccess(lst)
                }
            } else if (response is ResultData.Failed) {
                callbackResult.callBackError(response.message)
            } else {
                callbackResult.callBackError()
            }
        }
    }

    /**
     * Reads the token and user id from the repository at call time rather than from the cached
     * state models. With no stored user, the id becomes the string "null".
     */
    fun getProfile() {
        launchOnViewModelScope(getPostExecutionThread.io) {
            val tk = authRepository.getToken()
            val userId = authRepository.getUser()?.id.toString()
            val response = authRepository.getProfile(token = tk, userId = userId)
            response.collect {
                if (it is ApiResponseSuccess) {
                    // On success the stored user is re-read from the repository instead of being
                    // taken from the response.
                    user.update(authRepository.getUser())
                }
            }
        }
    }

    fun refreshLanguage() = refreshLanguageBody()

    fun updateProfile(name: String) = launchOnViewModelScope(getPostExecutionThread.io) { updateProfileBody(name) }

    /**
     * Runs the avatar helper, built with the file and name, inside the IO coroutine.
     */
    fun updateProfileWithAvatar(file: File, name: String) =
        launchOnViewModelScope(getPostExecutionThread.io) { ProfileViewModelAvatarLaunch(this, file, name).execute() }

    /**
     * The anonymous callback overrides nothing, so every member of ProfileViewModelAvatarCallback
     * must have a default, and those defaults are what run.
     */
    suspend fun updateProfileUserAvatar(name: String, avatarUrl: String?, result: UploadResult) =
        ProfileViewModelAvatarUpdateLaunch(this, name, avatarUrl, result, object : ProfileViewModelAvatarCallback {}).execute()
}
