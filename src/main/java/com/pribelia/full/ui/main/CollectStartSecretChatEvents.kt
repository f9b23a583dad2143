/*
 * Collects the socket's start-secret-chat events with a new collector built around the given view
 * model.
 */
package com.pribelia.full.ui.main

/**
 * 开始私密聊天事件
 * */
internal suspend fun collectStartSecretChatEvents(viewModel: MainSdkViewModel) {
    viewModel.getIOSocket.flowStartSecretChat.events.collect(StartSecretChatCollector(viewModel))
}
