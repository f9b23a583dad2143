/*
 * Shows screen state events on the fragment's empty view, choosing between the empty placeholder
 * and the given state.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class SyncGroupScreenStateCollector(private val fragment: GroupFragment) : FlowCollector<ScreenStateObj> {
    override suspend fun emit(value: ScreenStateObj) {
        if (value.state == ScreenState.EMPTY) {
            // An EMPTY state shows the placeholder only when the adapter holds no groups, so a
            // listed group stays visible.
            if (fragment.groupAdapter.getData.isEmpty()) {
                fragment.binding.emptyView.setEmptyState()
            }
        } else {
            fragment.binding.emptyView.setScreenState(value)
        }
    }

}
