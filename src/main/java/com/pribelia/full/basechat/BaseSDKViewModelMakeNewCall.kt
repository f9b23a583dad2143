package com.pribelia.full.basechat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R

/**
 * Creates a group of the caller and the receiver, then opens the calling screen unless a block
 * stops it. Results are reported only through startCallingScreen or callbackError.
 */
fun BaseSDKViewModel.makeNewCallBlock(
    receiverId: Long,
    callbackError: ((message: String) -> Unit)? = null,
    isVideoEnable: Boolean = false,
) = launchOnViewModelScope(getPostExecutionThread.io) {
    val ids = listOf(getUserId, receiverId)
    val newGroup =
        createGroup(
            typeChat = 3,
            listMember = ids,
            name = "",
            avatar = ""
        )
    // On failure only a log line is written, and callbackError is not invoked.
    if (newGroup !is ResultData.Success) {
        if (isShowLog) Logger.d("Can't make a call, need to retry something.....")
        return@launchOnViewModelScope
    }
    val groupData = newGroup.data ?: return@launchOnViewModelScope
    val neGroupData =
        UpdateGroupToDbBlock(groupData, this@makeNewCallBlock).updateGroupToDb()
            ?: return@launchOnViewModelScope
    // A null blockers list fails this check, skips the block handling below and still starts the
    // call.
    if (neGroupData.blockers?.isEmpty() == true) {
        neGroupData.isCallVideo = isVideoEnable
        startCallingScreen.postEvent(ResultData.Success(neGroupData))
        return@launchOnViewModelScope
    }

    // When someone is blocked the call is not started; the error callback, if any, is told why
    neGroupData.blockers?.let {
        // Only the first blocker is inspected, and later entries never change the outcome.
        val otherBlockedUsers = it[0].id != getUserId
        if (!otherBlockedUsers) {
            val isOwnerBlocked = neGroupData.members?.any { gm ->
                gm.id != getUserId
            } == true
            // If no member other than the caller exists, this falls through and the call is
            // started.
            if (isOwnerBlocked) {
                if (isShowLog) Logger.d("Owner Blocked!")
                callbackError?.invoke(StringUtils.getString(R.string.str_owner_blocked))
                return@launchOnViewModelScope
            }
        } else {
            if (isShowLog) Logger.d("User Was Blocked!")
            callbackError?.invoke(StringUtils.getString(R.string.str_user_blocked))
            return@launchOnViewModelScope
        }
    }
    neGroupData.isCallVideo = isVideoEnable
    startCallingScreen.postEvent(ResultData.Success(neGroupData))
}
