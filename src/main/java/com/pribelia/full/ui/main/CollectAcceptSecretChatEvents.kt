/*
 * Collects the socket's accept-secret-chat events with a new collector built around the given view
 * model.
 */
package com.pribelia.full.ui.main

/**
 * 接受私密聊天事件
 * */
internal suspend fun collectAcceptSecretChatEvents(viewModel: MainSdkViewModel) {
    viewModel.getIOSocket.flowAcceptSecretChat.events.collect(AcceptSecretChatCollector(viewModel))
}
