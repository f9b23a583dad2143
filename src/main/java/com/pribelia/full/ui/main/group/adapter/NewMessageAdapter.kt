/*
 * Shows contacts as header rows and contact rows, with the row kind chosen by isHeader. setData
 * stores a copy of the users under a lock, then sorts them on the IO dispatcher with
 * ContactUtils.sortContacts. On Main it reports whether the result is empty and displays it.
 * filter runs the same path on a snapshot of the stored users, keeping those whose name or phone
 * matches the query. updateStatus changes online flags in place and refreshes only the matching
 * rows.
 */
package com.pribelia.full.ui.main.group.adapter

import androidx.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.databinding.ItemRcvUserMessageBinding
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewMessageAdapter(
    itemClick: ((SubNeContact, View, Int) -> Unit)?, val emptyCallBack: ((Boolean) -> Unit)?
) : BaseMultiTypeListSimpleAdapter<SubNeContact, ViewDataBinding>(
    itemClick, NewMessageDiffUtil()
) {
    private class NewMessageDiffUtil : DiffUtil.ItemCallback<SubNeContact>() {
        /**
         * Any two headers match and any two contact rows match, so DiffUtil pairs rows by kind
         * alone and leaves the redraw decision to areContentsTheSame.
         */
        override fun areItemsTheSame(
            oldItem: SubNeContact, newItem: SubNeContact
        ) = oldItem.isHeader && newItem.isHeader || oldItem.isHeader.not() && newItem.isHeader.not()

        /**
         * Headers always report changed contents, so every header is rebound on each diff.
         */
        override fun areContentsTheSame(
            oldItem: SubNeContact, newItem: SubNeContact
        ) = if (oldItem.isHeader.not() && newItem.isHeader.not()) {
            // Body rows compare by id and phone, so a change to another field of the contact leaves
            // the row unredrawn unless it is notified directly.
            oldItem._itemNeContact?._neContact?.id == newItem._itemNeContact?._neContact?.id &&
                oldItem._itemNeContact?._neContact?.phone == newItem._itemNeContact?._neContact?.phone
        } else false
    }

    companion object {
        private const val CONTACT_HEADER = 0
        private const val CONTACT_BODY = 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        (holder as BaseViewHolder<*>).also {
            val item = getItem(position) ?: return

            when (getItemViewType(position)) {
                CONTACT_HEADER -> {
                    (it.binding as ItemRcvUserGroupHeaderBinding).also { binding ->
                        binding.header = item._neHeader ?: "#"
                    }
                }
                CONTACT_BODY -> {
                    (it.binding as ItemRcvUserMessageBinding).also { binding ->
                        binding.item = item._itemNeContact?._neContact

                        // Only the last row hides its divider; for example, with itemCount 5, the
                        // row at layoutPosition 4 gets none.
                        val hasDivider = when (it.layoutPosition) {
                            itemCount - 1 -> false
                            else -> true
                        }

                        binding.hasDivider = hasDivider

                        // The lambda captures position as it was at bind time, so a row that moves
                        // without being rebound reports its old index.
                        itemClick?.let { listener ->
                            holder.itemView.clickDebounce {
                                listener(item, holder.itemView, position)
                            }
                        }
                    }
                }
            }


            // Applies the bound values now instead of on the next frame, so a recycled view never
            // shows stale data.
            it.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> =
        when (viewType) {
            CONTACT_HEADER -> BaseViewHolder(
                inflateView(parent, R.layout.item_rcv_user_group_header)
            )
            CONTACT_BODY -> BaseViewHolder(
                inflateView(parent, R.layout.item_rcv_user_message)
            )
            else -> BaseViewHolder(
                inflateView(parent, R.layout.item_rcv_user_message)
            )
        }


    /**
     * A row is notified only when a user with the same id is found; other rows are left untouched.
     * The online flag is set on the existing contact object, and the diff compares only id and
     * phone, so an explicit notify is the only way the change reaches the screen.
     */
    fun updateStatus(listUserStatus: List<NeUser>) {
        getData.mapIndexed { index, subNeContact ->
            listUserStatus.find {
                it.id == subNeContact._itemNeContact?._neContact?.id
            }?.let { userInfo ->
                subNeContact._itemNeContact?._neContact?.also {
                    it.isOnline = userInfo.isOnline
                }

                notifyItemChanged(index, subNeContact)
            }
        }
    }

    override fun bindMultiType(position: Int) = when (getItem(position)?.isHeader) {
        true -> CONTACT_HEADER
        else -> CONTACT_BODY
    }

    /**
     * Holds the full unfiltered list that filter searches. Both setData and filter touch it from
     * IO coroutines, so every access is guarded by synchronized.
     */
    private val neContacts = mutableListOf<NeUser>()

    fun filter(filterBy: String, scope: LifecycleCoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // A copy is taken under the lock, so a concurrent setData clear and addAll cannot
            // change the list mid-filter.
            val inviteList = ContactUtils.sortContacts(listContacts = synchronized(neContacts) { neContacts.toList() }.filter { neUser ->
                val searchKey = filterBy.unAccentText()
                // The display name and the query are both unaccented before matching.
                val result = neUser.getDisplayName.unAccentText().contains(searchKey)
                    || neUser.phone?.contains(searchKey) == true

                Logger.d("_InviteFriendAdapter result = $result")

                result
            })

            // The callback and display touch the UI, so they run on Main; the empty flag is sent
            // before the new list is shown.
            withContext(Dispatchers.Main) {
                emptyCallBack?.invoke(inviteList.isEmpty())
                display(inviteList)
            }
        }
    }

    fun setData(contacts: List<NeUser>, scope: LifecycleCoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // The list is replaced and copied inside one lock, so sorting works on a stable list
            // that filter cannot see half-filled.
            val snapshot = synchronized(neContacts) {
                neContacts.clear()
                neContacts.addAll(contacts)
                neContacts.toList()
            }

            ContactUtils.sortContacts(listContacts = snapshot).also {
                withContext(Dispatchers.Main) {
                    emptyCallBack?.invoke(it.isEmpty())
                    display(it)
                }
            }
        }
    }
}
