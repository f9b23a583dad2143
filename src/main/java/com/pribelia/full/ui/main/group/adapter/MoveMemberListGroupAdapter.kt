/*
 * Shows groups as list rows, each with a member count, and keeps a full copy of the last list
 * passed to swapData so filter can narrow it without losing rows. Both methods hand their list to
 * display, and GroupDiff pairs old and new rows by id. filter finds nothing until swapData has
 * filled the copy.
 */
package com.pribelia.full.ui.main.group.adapter

import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.full.databinding.MoveMemberItemGroupListBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.group.NeGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveMemberListGroupAdapter(
    onRecyclerViewItemClick: ((NeGroup, View, Int) -> Unit)?,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseListSimpleAdapter<NeGroup, MoveMemberItemGroupListBinding>(onRecyclerViewItemClick, GroupDiff()) {

    override fun getLayout(): Int = R.layout.move_member_item_group_list

    override fun bind(data: NeGroup, viewHolder: BaseViewHolder<MoveMemberItemGroupListBinding>, position: Int) {
        val binding = viewHolder.binding
        // Clears any image still showing from the group this recycled holder showed before.
        binding.ivAvatar.setImageDrawable(null)

        binding.neGroup = data
        // The count comes from the binding just set to data; a null members list passes null to
        // the format.
        binding.tvMembers.text = String.format(StringUtils.getString(R.string.text_member_2), binding.neGroup?.members?.size)

    }

    /**
     * Holds the unfiltered list; rows shown after filtering may be fewer.
     */
    private val groups = mutableListOf<NeGroup>()

    fun swapData(listData: List<NeGroup>) {
        groups.clear()
        groups.addAll(listData)
        display(listData)
    }

    // Filters all groups given to swapData, not the rows on screen, by display name on the IO
    // dispatcher, then shows the result on the main thread.
    fun filter(filterBy: kotlin.String, scope: androidx.lifecycle.LifecycleCoroutineScope) {
        scope.launch(Dispatchers.IO) {
            val filter = arrayListOf<NeGroup>()
            // Iterates a snapshot, since swapData may clear this list on the main thread while
            // this loop runs.
            groups.toList().forEach {
                // The match is case-sensitive, an empty filterBy keeps every group with a non-null
                // name, and groups with a null name never match.
                if (it.getDisplayName?.contains(filterBy) == true) {
                    filter.add(it)
                }
            }
            withContext(Dispatchers.Main) {
                display(filter)
            }
        }
    }

    private class GroupDiff : DiffUtil.ItemCallback<NeGroup>() {
        override fun areItemsTheSame(oldItem: NeGroup, newItem: NeGroup): Boolean {
            // Rows with the same id are treated as one item, so it can move or update rather than
            // be removed and added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: NeGroup, newItem: NeGroup): Boolean {
            return oldItem == newItem
        }
    }
}
