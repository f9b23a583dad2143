/*
 * Shows blocked users as a RecyclerView list, binding each BlockedItem into the item_block_list
 * layout and coloring its unblock button from the theme helper. A tap on the whole row goes to the
 * base adapter through the first constructor callback. The unblock button has its own debounced
 * callback that receives the item, the row view and the position. DiffCallBack lets list updates
 * match rows by user id and rebind a row only when the item is no longer equal.
 */
package com.pribelia.full.ui.main.profile.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemBlockListBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.BlockedItem

class BlockedListAdapter(
    unBlockItemClick: (data: BlockedItem?, view: View?, position: Int) -> Unit,
    private val unBlockButtonClick: (data: BlockedItem, view: View?, position: Int) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseListSimpleAdapter<BlockedItem, ItemBlockListBinding>(unBlockItemClick, DiffCallBack()) {

    override fun getLayout(): Int {
        return R.layout.item_block_list
    }

    override fun bind(item: BlockedItem, holder: BaseViewHolder<ItemBlockListBinding>, position: Int) {
        val binding = holder.binding
        // Clears any image left from the row's previous item before the new item is bound into the
        // recycled view.
        binding.imgAvatar.setImageDrawable(null)
        binding.item = item
        themeHelperImpl.setThemeColorForSubBackground(
            binding.btnUnlock
        )

        binding.btnUnlock.setTextColor(themeHelperImpl.mainColor.getThemeColor())

        // The position passed here is the one captured when the row was bound, not the holder's
        // position at click time.
        binding.btnUnlock.clickDebounce {
            unBlockButtonClick.invoke(item, holder.itemView, position)
        }
    }

    /**
     * Rows count as the same user when neUser.id matches, and are redrawn only when the whole item
     * differs by equals.
     */
    private class DiffCallBack : DiffUtil.ItemCallback<BlockedItem>() {
        override fun areItemsTheSame(
            oldItem: BlockedItem,
            newItem: BlockedItem,
        ): Boolean = (oldItem.neUser.id == newItem.neUser.id)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BlockedItem,
            newItem: BlockedItem,
        ): Boolean =
            (oldItem == newItem)
    }
}
