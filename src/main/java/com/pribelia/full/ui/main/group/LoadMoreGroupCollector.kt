/*
 * Consumes the states of a load-more group request. Loaded lists are posted to listGroupLoadMore,
 * and setListGroupCalling runs for every state except Loading, which is ignored.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.configs.GroupConfig
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreGroupCollector(
    private val groupConfig: GroupConfig,
    private val viewModel: GroupViewModel
) : FlowCollector<State<List<NeGroup>>> {
    override suspend fun emit(value: State<List<NeGroup>>) {
        when (value) {
            is State.SuccessLocal -> {
                // Local results are not posted when the list is synced from the server
                if (groupConfig.groupType != SyncType.LIST_SYNC_SERVER) {
                    viewModel.listGroupLoadMore.postEvent(value.data)
                }
                // Runs whether or not the local data was posted.
                viewModel.setListGroupCalling()
            }
            is State.SuccessMerged -> {
                // Merged results are posted for every groupType, unlike local ones.
                viewModel.listGroupLoadMore.postEvent(value.data)
                viewModel.setListGroupCalling()
            }
            is State.Error -> {
                viewModel.setListGroupCalling()
            }
            is State.Loading -> {
            }
        }
    }
}
