/*
 * Starts the load-more group request for groupConfig and collects its states with
 * LoadMoreGroupCollector, suspending until the flow completes.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.repository.configs.GroupConfig

class LoadMoreGroupInlined(
    private val viewModel: GroupViewModel, 
    private val groupConfig: GroupConfig
) {
    suspend fun run() {
        viewModel.socketRepository.getListGroup(groupConfig).collect(LoadMoreGroupCollector(groupConfig, viewModel))
    }
}
