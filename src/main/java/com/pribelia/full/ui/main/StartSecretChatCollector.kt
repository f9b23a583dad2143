/*
 * Reacts to a SecretChatInfo emission by accepting the secret chat for its group and ignores any
 * other value.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.socket.SecretChatInfo

import kotlinx.coroutines.flow.FlowCollector

internal class StartSecretChatCollector<T>(private val viewModel: MainSdkViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is SecretChatInfo) {
            return
        }

        viewModel.acceptSecretChat(value.groupId, false, null)
    }
}
