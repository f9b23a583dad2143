/*
 * Turns group-list sync states into core.listGroup, the message cache and groupScreenState. Both
 * success kinds post EMPTY or DATA according to list size and clear isListGroupCalling. An error
 * clears the flag and posts ERROR with its message.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.FlowCollector

internal class NetAloSdkCoreSyncGroupCollector(
    private val core: NetAloSdkCore
) : FlowCollector<State<List<NeGroup>>> {

    override suspend fun emit(value: State<List<NeGroup>>) {
        if (value is State.SuccessLocal || value is State.SuccessMerged) {
            // A merged result always re-caches messages, while a local one does so only when the
            // cache is still empty. This keeps a later local result from overwriting a cache that
            // is already filled.
            val datas = if (value is State.SuccessMerged) {
                core.cacheMessages(value.data)
                value.data
            } else if (value is State.SuccessLocal) {
                if (core.cacheListMessages.isEmpty()) {
                    core.cacheMessages(value.data)
                }
                value.data
            } else {
                listOf()
            }
            if (datas.isEmpty()) {
                core.groupScreenState.postEvent(
                    ScreenStateObj(ScreenState.EMPTY)
                )
            } else {
                core.groupScreenState.postEvent(
                    ScreenStateObj(ScreenState.DATA)
                )
            }
            // The list is updated even when empty, so stale groups are cleared.
            core.listGroup.update(datas)
            core.isListGroupCalling = false
        } else if (value is State.Error) {
            core.isListGroupCalling = false
            core.groupScreenState.postEvent(
                ScreenStateObj(
                    ScreenState.ERROR,
                    value.message
                )
            )
        }
    }

}
