/*
 * Decides whether a group-call-created event should show the incoming group call banner. Each
 * value is first cached on the bus. The call is suppressed when the user is already in a group
 * call, started it, or has already seen its message id. Otherwise the id is recorded, and the
 * banner is filled with the group avatar, name and invite text from the view model before
 * isCallComing reveals it.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.base.SingleLiveEvent
import com.pribelia.lite.socket.response.CreateGroupCallResponse
import kotlinx.coroutines.flow.FlowCollector

public class GroupCallCreatedCollector<T>(private val eventBus: SingleLiveEvent<T>, private val activity: NetAloActivity) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    this.eventBus.cachedData = value
    val createGroupCallResponse: CreateGroupCallResponse? = value as CreateGroupCallResponse?
    if (createGroupCallResponse != null) {
      if (activity.mainSdkViewModel.isGroupCalling || createGroupCallResponse.senderUin == activity.preferences.getUserId.toString() || activity.preferences.groupCallJoined.contains(createGroupCallResponse.messageId)) {
        activity.binding.isCallComing = false
      } else {
        // Recording the id here sends any repeat of this event into the branch above.
        activity.preferences.groupCallJoined = activity.preferences.groupCallJoined.toMutableList()
          .apply { add(createGroupCallResponse.messageId) }
        if (activity.mainSdkViewModel.getGroupAvatar(createGroupCallResponse.groupId).isNotBlank()) {
          activity.binding.groupCallIncome.setRemoteAvatar(activity.mainSdkViewModel.getGroupAvatar(createGroupCallResponse.groupId))
        } else {
          activity.binding.groupCallIncome.setRemoteNameAvatar(activity.mainSdkViewModel.getGroupDisplayName(createGroupCallResponse.groupId))
        }
        activity.binding.groupCallIncome.setRemoteUsername(activity.mainSdkViewModel.getGroupName(createGroupCallResponse.groupId, activity.applicationContext))
        // The sender uin is preferred; if it is null or not numeric the creator uin is used, and
        // failing that 0.
        activity.binding.groupCallIncome.setRemoteDesc(activity.mainSdkViewModel.getDescInviteGroupCall(createGroupCallResponse.senderUin?.toLongOrNull() ?: (createGroupCallResponse.creatorUin?.toLongOrNull() ?: 0L), activity.applicationContext))
        activity.binding.isCallComing = true
      }
    }
  }
}
