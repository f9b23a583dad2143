/*
 * Sends a group-update message for the given group over the socket. It converts the updated
 * NeMessage, stamps the request with the current user's display name and avatar, and calls back
 * only on success.
 */
package com.pribelia.full.basechat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.util.TimerSupport

suspend fun BaseSDKViewModel.createUpdateGroupRequest(
    updatedGroup: NeMessage,
    neGroup: NeGroup,
    callbackResult: CallbackResult<Any?>,
) {
    val message = groupRepository.convertNeMessageToMessage(updatedGroup)
    val sender = getPreferences.user?.getDisplayName
    val avatarSender = getPreferences.user?.getDisplayAvatar
    // The local id is the current nanosecond clock plus one, written as a decimal string.
    val localId = (TimerSupport.nowNano() + 1).toString()
    // Sent as message type 6, content type 1
    val request = CreateMessageRequest(
        neGroup.id.toString(),
        6,
        1,
        localId,
        sender,
        avatarSender,
        null,
        StringUtils.handleSpecialChar(message.attachments, false),
        neGroup.isSecretChat
    )
    Logger.e("log attachment createUpdateGroup == ${request.attachments}")
    // Only a Success with non-null data reaches the callback; Failed, Loading and Exception
    // results end with no callback at all.
    when (val result = socketRepository.createMessage(request)) {
        is ResultData.Success -> result.data?.let { it1 -> callbackResult.callBackSuccess(it1) }
        is ResultData.Failed -> {}
        is ResultData.Loading -> {}
        is ResultData.Exception -> {}
    }
}
