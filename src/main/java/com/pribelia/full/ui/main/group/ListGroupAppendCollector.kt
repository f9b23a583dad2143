/*
 * Appends each non-empty page of groups after the adapter's current items and redisplays the
 * combined list; the loading spinner is hidden either way.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.FlowCollector

class ListGroupAppendCollector(
    private val fragment: GroupFragment
) : FlowCollector<List<NeGroup>> {

    override suspend fun emit(value: List<NeGroup>) {
        with(fragment) {
            if (value.isNotEmpty()) {
                // toMutableList builds a new list, so the adapter's current data is left unchanged
                // until display receives the combined copy.
                val list = groupAdapter.getData.toMutableList()
                list.addAll(value)
                groupAdapter.display(list)
                binding.progressLoading.visibility = View.GONE
            } else {
                binding.progressLoading.visibility = View.GONE
            }
        }
    }
}
