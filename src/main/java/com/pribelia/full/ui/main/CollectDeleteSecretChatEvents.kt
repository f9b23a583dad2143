/*
 * Collects the socket's delete-secret-chat events with a new collector built around the given view
 * model.
 */
package com.pribelia.full.ui.main

/**
 * 删除私密聊天事件
 * */
internal suspend fun collectDeleteSecretChatEvents(viewModel: MainSdkViewModel) {
    viewModel.getIOSocket.flowDeleteSecretChat.events.collect(DeleteSecretChatCollector(viewModel))
}
