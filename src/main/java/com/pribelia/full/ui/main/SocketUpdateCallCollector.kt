/*
 * Forwards each non-null socket call Event to the model's eventUpdate, logging every value, null
 * ones included, when logging is on.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Event
import kotlinx.coroutines.flow.FlowCollector

class SocketUpdateCallCollector(private val model: MainSdkViewModel) : FlowCollector<Event?> {
    override suspend fun emit(value: Event?) {
        if (model.isShowLog) {
            Logger.e("socketUpdateCall=$value")
        }
        value?.let { model.eventUpdate.postEvent(value) }
    }
}
