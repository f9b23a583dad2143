/*
 * Builds and sends a group message whose body is a pin or unpin payload describing another
 * message. run chooses a short preview text from the pinned message's type, wraps it with that
 * type in a pin or unpin wrapper, and serializes it to JSON. That JSON goes out as a
 * CreateMessageRequest through the view model's socket repository, with sender details from stored
 * preferences and encryption taken from the group's secret-chat flag. Only a successful result
 * with non-null data reaches callbackResult.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.R
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.socket.request.PinMessageUpdateGroup
import com.pribelia.lite.socket.request.UnPinMessageUpdateGroup
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.util.TimerSupport

internal class CreatePinMessageUpdateGroupHandler(
    private val neGroup: NeGroup,
    private val attachmentPinMessage: Message,
    private val isPinMessage: Boolean,
    private val viewModel: ChatViewModel,
    private val callbackResult: CallbackResult<Message>
) {
    suspend fun run() {
        // A group with no member list uses an empty list, so the text case below still resolves
        // mentions.
        val members = neGroup.members ?: ArrayList()
        // Short preview text of the pinned message, by message type
        val message = when (attachmentPinMessage.type) {
            // Text content keeps its mentions resolved against the group members, and null text
            // becomes an empty string.
            0 -> {
                AppUtils.getMentionContent(attachmentPinMessage.message ?: "", members)
            }

            2 -> {
                StringUtils.getString(R.string.last_message_sent_images)
            }

            3 -> {
                StringUtils.getString(R.string.last_message_audio)
            }

            4 -> {
                StringUtils.getString(R.string.last_message_video)
            }

            12 -> {
                StringUtils.getString(R.string.last_message_file)
            }

            14 -> {
                StringUtils.getString(R.string.pin_message_location)
            }

            15 -> {
                StringUtils.getString(R.string.text_live_location)
            }

            else -> {
                // Any type not listed here, such as 1 or 6, gets the blank string resource as its
                // preview.
                StringUtils.getString(R.string.blank)
            }
        }

        // Both branches carry the same preview and original type and differ only in the wrapper
        // class.
        val type: String? = if (isPinMessage)
            viewModel.jsonSerializer.asJson(PinMessageUpdateGroup(PinMessageUpdateGroup.SimpleMessage(message,attachmentPinMessage.type)), PinMessageUpdateGroup::class.java)
        else
            viewModel.jsonSerializer.asJson(UnPinMessageUpdateGroup(PinMessageUpdateGroup.SimpleMessage(message,attachmentPinMessage.type)), UnPinMessageUpdateGroup::class.java)

        // Attachments are null, so the payload travels only in message, and type and version are
        // the same for pin and unpin.
        val createMessageReqMap = CreateMessageRequest(
            groupId = "${neGroup.id}",
            type = 6,
            version = 1,
            nonce = "${TimerSupport.nowNano() + 1}",
            senderName = viewModel.getPreferences.user?.getDisplayName,
            senderAvatar = viewModel.getPreferences.user?.getDisplayAvatar,
            attachments = null,
            message = StringUtils.handleSpecialChar(type, true),
            isEncrypted = neGroup.isSecretChat
        )

        // Attachments are always null in this request, so this log always prints null.
        Logger.e("log attachment createPinMessageUpdateGroup == ${createMessageReqMap.attachments}")
        when (val result = viewModel.socketRepository.createMessage(createMessageReqMap)) {
            is ResultData.Success -> {
                // A success with null data gets no callback, the same as the failed, loading and
                // exception results.
                if (result.data != null) {
                    callbackResult.callBackSuccess(result.data!!)
                }
            }
            is ResultData.Failed -> {

            }
            is ResultData.Loading -> {

            }
            is ResultData.Exception -> {

            }
        }
    }
}
