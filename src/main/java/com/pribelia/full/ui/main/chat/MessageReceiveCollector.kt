/*
 * Handles each incoming message for the open chat. It drops the message until the adapter exists
 * or when it belongs to another group. It may show a group-call popup or a secret-chat error
 * dialog. It then converts the message against the last shown item and passes the result to the
 * fragment. If the message changed the group's avatar or name, it refreshes the group info.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.flow.FlowCollector

class MessageReceiveCollector<T>(private val fragment: BaseChatFragment) :
    FlowCollector<NeMessage> {
    override suspend fun emit(message: NeMessage) {

        // listChatAdapter is lateinit; ignore messages until it has been set
        val isAdapterInitialized = try {
            // Reading the lateinit property throws if it is unset; the value itself is not used.
            fragment.listChatAdapter
            true
        } catch (_: UninitializedPropertyAccessException) {
            false
        }
        if (!isAdapterInitialized || fragment.neGroup.id != message.groupId) return

        fragment.showPopupGroupCall(message)
        // The dialog only informs the user, and the message is still processed below.
        if (fragment.neGroup.isSecretChat && message.isEncrypted) {
            DialogUtil.show(
                context = fragment.requireContext(),
                messageRes = R.string.secret_chat_notify_error_should_back,
                cancelRes = R.string.close,
                themeHelper = fragment.themeHelperImpl,
            )
        }
        // In a secret chat, a type 5 message is only added once to the list
        if (fragment.neGroup.isSecretChat && (message.type == 5)) {
            if (fragment.listChatAdapter.getData.any { it.neMessage?.type == 5 }) {
                return
            }
        }

        // Conversion uses the last item in the list, or null when the list is empty. A null result
        // skips everything below.
        val subMessages =
            fragment.viewModel.convertLatestNeMessage(
                fragment.listChatAdapter.getData.lastOrNull(),
                message
            )

        subMessages?.let {
            fragment.createMessageCallback(it)
            if (message.type == 5 && (message.attachment?.updatedGroupAvatar.isNotNull() || message.attachment?.updatedGroupName.isNotNull())
            ) {
                fragment.viewModel.updateGroupInfo(GroupInfoUpdateCallback(fragment))
            }
        }
    }
}
