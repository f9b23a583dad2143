/*
 * Every emitted value, null included, triggers a full group resync through syncGroup(null).
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.FlowCollector

class SyncGroupLongCollector(private val fragment: GroupFragment) : FlowCollector<Number?> {
    override suspend fun emit(value: Number?) {
        value?.toLong()
        fragment.mainSdkViewModel.syncGroup(null)
    }
}
