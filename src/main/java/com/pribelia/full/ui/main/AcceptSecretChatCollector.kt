/*
 * Handles an accepted secret chat. It records the Secret under its group id, then refreshes the
 * matching stored group and starts the secret chat with it.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.repository.secretChat.ChatSecretUtils

import kotlinx.coroutines.flow.FlowCollector

internal class AcceptSecretChatCollector<T>(private val viewModel: MainSdkViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is Secret) {
            return
        }

        val groupId = value.groupId.toString()
        ChatSecretUtils.secretAcceptHashMap.put(groupId, value)

        // With no stored group, only the map entry above remains.
        val groupDB = viewModel.groupRepository.getGroupDBUsingId(groupId) ?: return

        viewModel.removeTempMessageByGroupId(groupId)
        val group = viewModel.groupRepository.updateSecretGroup(groupDB, value)
        viewModel.initSecretChat(viewModel.groupRepository.convertDBToNeGroup(group), null)
    }
}
