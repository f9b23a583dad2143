/*
 * Ignores null group events; any other event triggers the view model's syncGroup(null), whatever
 * the group contains.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.flow.FlowCollector

internal class SocketGroupCollector(private val viewModel: MainSdkViewModel) :
    FlowCollector<Group?> {
    override suspend fun emit(message: Group?) {
        if (message == null) return
        if (viewModel.isShowLog) Logger.e("socketGroup=$message")
        viewModel.syncGroup(null)
    }
}
