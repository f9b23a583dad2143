/*
 * Binds call log entries to one of two row layouts, chosen once by isByUser, and reports taps
 * through the constructor callbacks. onBindViewHolder pairs each entry with the current user in a
 * NeCallLogItem and then switches on the binding's concrete type. Detail rows get the entry and a
 * placed-or-received flag. Main rows get the language, the theme tint, a reset swipe state and
 * their click handlers. CallLogDiff lets the list adapter compute minimal updates when a new list
 * is submitted.
 */
package com.pribelia.full.ui.main.call.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseListAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvCallLogsDetailBinding
import com.pribelia.full.databinding.RowCallLogBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.entity.ui.call.NeCallLogItem
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Call log rows. The main list (row_call_log) shows one row per grouped entry with swipe-to-delete
 * and an info button; with isByUser each call of one user is a detail row (item_rcv_call_logs_detail).
 * user is the current user, against whom a call is told apart as placed or received.
 */
class CallLogAdapter(
    private val user: NeUser?,
    private val language: String?,
    private val isByUser: Boolean = false,
    private val themeHelperImpl: ThemeHelperImpl? = null,
    private val onImage: (NeCallLog) -> Unit,
    private val onDeleted: (NeCallLog) -> Unit,
    onItem: (NeCallLog, View, Int) -> Unit
) : BaseListAdapter<NeCallLog, ViewDataBinding>(onItem, CallLogDiff()) {

    /**
     * viewType is not consulted: one adapter instance always inflates the same layout, fixed by
     * isByUser.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        val layout = if (isByUser) R.layout.item_rcv_call_logs_detail else R.layout.row_call_log
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layout, parent, false)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        // A null item leaves the recycled row without new data.
        val item = getItem(position) ?: return
        val callLogItem = NeCallLogItem(item, user)
        when (val binding = holder.binding) {
            is ItemRcvCallLogsDetailBinding -> {
                binding.setItem(item)
                binding.setCallLogItem(callLogItem)
                // Example: callerId "42" with a user whose id is 42 gives true; a callerId that is
                // not a number never equals a known user id.
                binding.setIsCaller(item.callerId?.toLongOrNull() == user?.id)
            }
            is RowCallLogBinding -> {
                binding.setItem(item)
                binding.setCallLogItem(callLogItem)
                binding.setLanguage(language)
                // A recycled row may still be swiped open from its previous entry; closing it here
                // resets that state.
                binding.swipeLayout.close()
                themeHelperImpl?.setThemeColorForViews(binding.callInfo)
                binding.imgAvatar.clickDebounce { onImage(item) }
                binding.callInfo.clickDebounce { onImage(item) }
                binding.actionRemove.clickDebounce {
                    // Closed before onDeleted, so the row's open state does not carry over when
                    // the view is reused.
                    binding.swipeLayout.close()
                    onDeleted(item)
                }
                // Passes the bound position and the row view to the item callback held by the base
                // adapter.
                binding.layoutCallLogs.clickDebounce { itemClick?.invoke(item, holder.itemView, position) }
            }
        }
        // Applies the variables at once instead of on the next frame, so the row has its content
        // when it is measured.
        holder.binding.executePendingBindings()
    }

    /**
     * Rows are the same call entry when their call id matches; content compares every field,
     * the calls folded into the entry included.
     */
    private class CallLogDiff : DiffUtil.ItemCallback<NeCallLog>() {
        /**
         * Only the call id decides identity, so an entry whose content changed is redrawn in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: NeCallLog, newItem: NeCallLog): Boolean =
            oldItem.callId == newItem.callId

        override fun areContentsTheSame(oldItem: NeCallLog, newItem: NeCallLog): Boolean =
            oldItem == newItem
    }
}
