/*
 * Shows recent contacts as a list of NeUser rows in the item_recently_contact layout, handing each
 * user to the row's data binding. The click callback goes to the base adapter. The nested diff
 * callback tells list updates which rows match and which need redrawing.
 */
package com.pribelia.full.ui.main.contact.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRecentlyContactBinding
import com.pribelia.lite.entity.ui.user.NeUser

class RecentContactAdapter(onItemClick: ((NeUser, View, Int) -> Unit)?) :
    BaseListSimpleAdapter<NeUser, ItemRecentlyContactBinding>(onItemClick, RecentContactDiff()) {
    override fun getLayout(): Int = R.layout.item_recently_contact

    /**
     * Only sets the binding's item variable; the layout's binding expressions fill the views from
     * it.
     */
    override fun bind(item: NeUser, holder: BaseViewHolder<ItemRecentlyContactBinding>, position: Int) {
        val binding = holder.binding
        Logger.d("_ContactSearchFragment bindItem: NeUser")
        binding.item = item
    }


    /**
     * Rows match by id, and a matched row is rebound only when equals reports a change. For
     * example, the same id with a new name keeps the row but redraws it.
     */
    private class RecentContactDiff : DiffUtil.ItemCallback<NeUser>() {
        override fun areItemsTheSame(oldItem: NeUser, newItem: NeUser): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: NeUser, newItem: NeUser): Boolean {
            return oldItem == newItem
        }
    }
}
