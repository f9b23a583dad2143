/*
 * Requests the group list from index zero and passes each emission to
 * NetAloSdkCoreSyncGroupCollector.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.lite.define.SyncType
import com.pribelia.lite.repository.configs.GroupConfig

internal class SyncGroupList(private val syncType: SyncType?, private val core: NetAloSdkCore) {


    suspend operator fun invoke() {
        // A null syncType falls back to server sync when the socket is connected, otherwise to
        // local DB sync.
        val type =
            syncType ?: if (core.isConnectSocket.value()) SyncType.LIST_SYNC_DB_SERVER else SyncType.LIST_SYNC_DB
        core.socketRepository.getListGroup(GroupConfig(index = 0, groupType = type))
            .collect(NetAloSdkCoreSyncGroupCollector(core))
    }
}
