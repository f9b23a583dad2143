/*
 * Handles groups created over the socket by logging each non-null one when logging is enabled; it
 * changes no state.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.flow.FlowCollector

class SocketCreateGroupCollector(
    private val viewModel: MainSdkViewModel
) : FlowCollector<Group?> {
    override suspend fun emit(value: Group?) {
        value?.let {
            //Create Group Socket
            if (viewModel.isShowLog) Logger.e("socketCreateGroup=$it")
        }
    }
}
