package com.pribelia.full.ui.main.group

import com.pribelia.lite.define.SyncType
import kotlinx.coroutines.flow.FlowCollector

class GroupSyncCollector(private val fragment: GroupFragment) : FlowCollector<Boolean> {

    /**
     * Only a true value starts a combined database and server group sync; false is ignored.
     */
    override suspend fun emit(value: Boolean) {
        if (value) fragment.mainSdkViewModel.syncGroup(SyncType.LIST_SYNC_DB_SERVER)
    }
}
