/*
 * Resyncs the group list whenever a non-null SOS live-location message arrives; null emissions do
 * nothing.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.message.NeMessage
import kotlinx.coroutines.flow.FlowCollector

class SyncMessageSosLiveLocationCollector(private val fragment: GroupFragment) : FlowCollector<NeMessage?> {
    override suspend fun emit(value: NeMessage?) {
        value?.let {
            // The message content is unused; syncGroup(null) is called instead.
            fragment.mainSdkViewModel.syncGroup(null)
        }
    }
}
