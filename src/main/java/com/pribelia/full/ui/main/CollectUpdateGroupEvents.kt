/*
 * Collects the socket's group-update events with a new collector built around the given view
 * model.
 */
package com.pribelia.full.ui.main

/**
 * 群组更新事件
 * */
internal suspend fun collectUpdateGroupEvents(viewModel: MainSdkViewModel) {
    viewModel.getIOSocket.flowUpdateGroup.events.collect(SocketUpdateGroupCollector(viewModel))
}
