/*
 * Replaces the whole group list with each emitted state and switches the empty view between its
 * empty and data states. It records the adapter's first group before the swap; if the new first
 * group's id or last message id differs, it waits 100 ms and scrolls back to the top.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ListGroupCollector(
    private val fragment: GroupFragment
) : FlowCollector<List<NeGroup>> {

    override suspend fun emit(value: List<NeGroup>) {
        with(fragment) {
            binding.progressLoading.visibility = View.GONE
            // Read before display replaces the data; on an empty adapter this is null, so the
            // check below compares the new first group against null ids.
            val firstItemInListGroup = if (groupAdapter.getData.isNotEmpty()) {
                groupAdapter.getData.firstOrNull()
            } else {
                null
            }
            // Adapter, empty view and scrolling are all touched on the main thread.
            withContext(Dispatchers.Main) {
                groupAdapter.display(value)
                if (value.isEmpty()) {
                    binding.emptyView.setEmptyState()
                } else {
                    binding.emptyView.setScreenState(ScreenStateObj(ScreenState.DATA))
                    // Scroll to the top only when the first group or its last message changed
                    if ((firstItemInListGroup?.id != value.firstOrNull()?.id)
                        || (firstItemInListGroup?.lastMessage?.id != value.firstOrNull()?.lastMessage?.id)
                    ) {
                        delay(100)
                        binding.rcvGroup.scrollToPosition(0)
                    }
                }
            }
        }
    }
}
