/*
 * Handles a group deletion pushed by the socket. For each non-null id it posts a delete event and
 * removes the group from the local database, then resyncs groups.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

class SocketDeleteGroupCollector(
    private val viewModel: MainSdkViewModel
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        value?.let {
            //Delete Group Socket
            if (viewModel.isShowLog) Logger.e("socketDeleteGroup=$it")
            viewModel.deleteGroupOrChannel.postEvent(it)
            // deleteGroupById takes the id as text, so the Long is converted.
            viewModel.getDbManager.deleteGroupById(it.toString())
            viewModel.syncGroup(null)
        }
    }
}
