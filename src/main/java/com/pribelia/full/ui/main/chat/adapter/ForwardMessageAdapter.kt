/*
 * Shows the target list for forwarding a message, mixing header rows, contact rows and recent chat
 * rows, each with its own layout. Each item's type picks the view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the binding to that layout's class.
 * Contact and chat rows show a send button only when a click listener exists. Tapping it reports
 * the item and greys the button out. currentUserId decides which member a chat row shows.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemForwardAllContactBinding
import com.pribelia.full.databinding.ItemForwardRecentlyContactBinding
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.message.NeForwardMessage

/**
 * Defaults to 0 when not given; it is compared with member ids in chat rows.
 */
class ForwardMessageAdapter(
    private val currentUserId: Long = 0,
    itemClickListener: ((NeForwardMessage, View, Int) -> Unit)?,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseMultiTypeListSimpleAdapter<NeForwardMessage, ViewDataBinding>(
    itemClickListener, ForwardMessageDiff()
) {
    /**
     * Any type other than HEADER or ALL, including a null item or type, falls back to RECENTLY.
     */
    override fun bindMultiType(pos: Int): Int {
        val forward = getItem(pos) as NeForwardMessage?
        return when (forward?.type) {
            HEADER -> HEADER
            ALL -> ALL
            else -> RECENTLY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val bindingHolder = holder as BaseViewHolder<*>
        val item = getItem(position) as NeForwardMessage?
        item?.let {
            when (getItemViewType(position)) {
                HEADER -> {
                    val title = it.header
                    val binding = bindingHolder.binding as ItemRcvUserGroupHeaderBinding
                    title?.let { s ->
                        binding.header = s
                    }
                }
                ALL -> {
                    val binding = bindingHolder.binding as ItemForwardAllContactBinding
                    val user = it.neUser
                    user?.let { u ->
                        binding.item = u
                        itemClick?.let { click ->
                            binding.btnSend.visibility = View.VISIBLE
                            // The debounced handler passes position 0, not the row's position. It
                            // then disables the button and tints it grey, so this row cannot send
                            // the same target again.
                            binding.btnSend.clickDebounce {
                                click.invoke(item, binding.viewMain, 0)
                                binding.btnSend.isClickable = false
                                binding.btnSend.backgroundTintList =
                                    ColorStateList.valueOf(getThemeColor(R.color.color_grey_b7b7b7))
                            }
                        }
                    }
                    // Runs on every bind, whether or not a click listener is set.
                    themeHelperImpl.setThemeColorForButton(binding.btnSend)
                }
                RECENTLY -> {
                    val binding = bindingHolder.binding as ItemForwardRecentlyContactBinding
                    val group = it.neGroup
                    // group types 1 and 3 are shown as one-to-one chats
                    val checkGroup1vs1: Boolean = group?.let { groupChat ->
                        return@let groupChat.type == 1 || groupChat.type == 3
                    } ?: false
                    binding.isGroup1vs1 = checkGroup1vs1
                    binding.neGroup = it.neGroup
                    // Picks the first member whose id is null or differs from currentUserId; with
                    // members 5 and 9 and currentUserId 5, it shows user 9. If no member
                    // qualifies, neUser keeps its earlier value.
                    binding.neGroup?.let { g ->
                        g.members?.firstOrNull { user ->
                            return@firstOrNull user.id == null || user.id != currentUserId
                        }?.let { u ->
                            binding.neUser = u
                        }
                    }
                    itemClick?.let { click ->
                        binding.btnSend.visibility = View.VISIBLE
                        binding.btnSend.clickDebounce {
                            click.invoke(item, binding.viewMain, 0)
                            binding.btnSend.isClickable = false
                            binding.btnSend.backgroundTintList =
                                ColorStateList.valueOf(getThemeColor(R.color.color_grey_b7b7b7))
                        }
                    }
                    themeHelperImpl.setThemeColorForButton(binding.btnSend)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        // Unknown view types fall back to the recent chat layout, matching bindMultiType's
        // default.
        return when (viewType) {
            HEADER -> BaseViewHolder<ViewDataBinding>(inflateView(parent, R.layout.item_rcv_user_group_header))
            ALL -> BaseViewHolder<ViewDataBinding>(inflateView(parent, R.layout.item_forward_all_contact))
            RECENTLY -> BaseViewHolder<ViewDataBinding>(inflateView(parent, R.layout.item_forward_recently_contact))
            else -> BaseViewHolder<ViewDataBinding>(inflateView(parent, R.layout.item_forward_recently_contact))
        }
    }

    private class ForwardMessageDiff : DiffUtil.ItemCallback<NeForwardMessage>() {
        /**
         * Items of the same type count as the same item, so two headers with different text are
         * treated as one item whose contents changed, not as a removal and an insert.
         */
        override fun areItemsTheSame(oldItem: NeForwardMessage, newItem: NeForwardMessage): Boolean {
            return (oldItem as NeForwardMessage).type == (newItem as NeForwardMessage).type
        }

        override fun areContentsTheSame(oldItem: NeForwardMessage, newItem: NeForwardMessage): Boolean {
            oldItem as NeForwardMessage
            newItem as NeForwardMessage
            // Contents are compared by header text, user id or group id, according to the old
            // item's type.
            return when (oldItem.type) {
                HEADER -> oldItem.header == newItem.header
                ALL -> oldItem.neUser?.id == newItem.neUser?.id
                RECENTLY -> oldItem.neGroup?.id == newItem.neGroup?.id
                else -> false
            }
        }
    }

    companion object {
        /**
         * These values serve both as NeForwardMessage types and as view types.
         */
        const val HEADER = 0
        const val ALL = 1
        const val RECENTLY = 2
    }
}
