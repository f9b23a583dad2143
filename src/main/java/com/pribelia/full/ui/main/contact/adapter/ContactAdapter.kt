/*
 * Shows a contact list in a RecyclerView as invite, header and contact rows, with the contact
 * row's layout picked by the screen type. swapData takes the full list, keeps its users in a
 * search source and hands the rows to display. filter searches that source off the main thread and
 * shows the sorted matches. updateUsersStatus patches online flags on rows already shown, and
 * ContactDiff decides which rows redraw when a new list is displayed.
 */
package com.pribelia.full.ui.main.contact.adapter

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemContactBinding
import com.pribelia.full.databinding.ItemContactsInviteBinding
import com.pribelia.full.databinding.ItemRcvMemberBinding
import com.pribelia.full.databinding.ItemRcvUserGroupBinding
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.databinding.ItemRcvUserMessageBinding
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * On the contact screen the first row is an invite row, and swapData and filter both put it back
 * at position 0. emptyCallBack is told whether a search found no users.
 */
class ContactAdapter(
    private val isFromContactScreen: Boolean = false,
    private val themeHelper: ThemeHelperImpl? = null,
    itemClick: ((SubNeContact, View, Int) -> Unit)?,
    private val voiceCall: (NeUser) -> Unit,
    private val videoCall: (NeUser) -> Unit,
    private val contactType: String,
    val emptyCallBack: ((Boolean) -> Unit)?
) : BaseMultiTypeListSimpleAdapter<SubNeContact, ViewDataBinding>(itemClick,
    ContactDiff()) {

    /**
     * The CONTACT_TYPE values choose the layout and binding for contact rows. The private integers
     * are the view types returned by bindMultiType.
     */
    companion object {
        const val CONTACT_TYPE_MAIN = "MAIN"
        const val CONTACT_TYPE_NEW_GROUP = "NEW_GROUP"
        const val CONTACT_TYPE_NEW_MESSAGE = "NEW_MESSAGE"
        const val CONTACT_TYPE_MEMBERS = "MEMBERS"
        private const val CONTACT_INVITE = 0
        private const val CONTACT_HEADER = 1
        private const val CONTACT_BODY = 2
    }

    /**
     * Search source for filter, filled only by swapData. On the contact screen it starts with a
     * blank NeUser that matches the invite row.
     */
    private val neContacts: MutableList<NeUser> = mutableListOf()

    /**
     * An empty adapter and, on the contact screen, position 0 both give the invite type. Any other
     * row is a header or a contact row, depending on its isHeader flag.
     */
    override fun bindMultiType(position: Int): Int {
        return if (itemCount == 0 || (isFromContactScreen && position == 0)) {
            CONTACT_INVITE
        } else {
            if (getItem(position)?.isHeader == true) CONTACT_HEADER else CONTACT_BODY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        val binding = when (viewType) {
            CONTACT_INVITE -> {
                inflateView(parent, R.layout.item_contacts_invite)
            }
            CONTACT_HEADER -> {
                inflateView(parent, R.layout.item_rcv_user_group_header)
            }
            CONTACT_BODY -> {
                // Any contactType outside the four constants falls back to the main contact
                // layout, as does an unknown view type below.
                when (contactType) {
                    CONTACT_TYPE_MAIN -> {
                        inflateView(parent, R.layout.item_contact)
                    }
                    CONTACT_TYPE_MEMBERS -> {
                        inflateView(parent, R.layout.item_rcv_member)
                    }
                    CONTACT_TYPE_NEW_MESSAGE -> {
                        inflateView(parent,
                            R.layout.item_rcv_user_message)
                    }
                    CONTACT_TYPE_NEW_GROUP -> {
                        inflateView(parent, R.layout.item_rcv_user_group)
                    }
                    else -> {
                        inflateView(parent, R.layout.item_contact)
                    }
                }
            }
            else -> {
                inflateView(parent,
                    R.layout.item_contact)
            }
        }
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val contact = getItem(position) ?: return
        // The type of the next row is read only when one exists in getData. The check below then
        // asks whether that next row is a header.
        val nextItem = if (position + 1 < getData.size) getItemViewType(position + 1) else null
        val nextItemLastHeader =
            if (holder.layoutPosition != itemCount - 1 && nextItem != null) nextItemLastHeader(
                nextItem) else false
        when (getItemViewType(position)) {
            CONTACT_INVITE -> {
                val binding = holder.binding as ItemContactsInviteBinding
                themeHelper?.setThemeColorForViews(binding.imgChooseAvatar, binding.tvInviteFiend)
                themeHelper?.setThemeColorForSubBackground(binding.imgChooseAvatar)
                holder.itemView.clickDebounce {
                    itemClick?.invoke(SubNeContact(), holder.itemView, 0)
                }
            }
            CONTACT_HEADER -> {
                val binding = holder.binding as ItemRcvUserGroupHeaderBinding
                // A header with no letter is shown as "#".
                binding.header = contact._neHeader ?: "#"
            }
            CONTACT_BODY -> {
                when (contactType) {
                    CONTACT_TYPE_MAIN -> {
                        val item = contact._itemNeContact?._neContact
                        // The divider is hidden under the last row and under a row that ends its
                        // section. For rows [header A, Anna, Alex, header B, Ben], Alex has a
                        // header next and Ben is last, so both lose the divider while Anna keeps
                        // it.
                        val showDivider =
                            !(holder.layoutPosition == itemCount - 1 || nextItemLastHeader)
                        val binding = holder.binding as ItemContactBinding
                        // Clears the avatar before binding so a recycled row does not show the
                        // previous contact's picture.
                        binding.imgAvatar.setImageDrawable(null)
                        binding.item = item
                        binding.hasDivider = showDivider
                        // Blocked contacts get no call buttons. A null item counts as not blocked,
                        // so the buttons show.
                        binding.imgVoiceCall.visibility =
                            if (item?.isBlocked == true) View.GONE else View.VISIBLE
                        binding.imgVideoCall.visibility =
                            if (item?.isBlocked == true) View.GONE else View.VISIBLE
                        binding.imgVoiceCall.clickDebounce {
                            // The click handler does nothing when the row has no contact.
                            item?.let { voiceCall(it) }
                        }
                        binding.imgVideoCall.clickDebounce {
                            item?.let { videoCall(it) }
                        }
                        holder.itemView.clickDebounce {
                            itemClick?.invoke(contact, holder.itemView, position)
                        }
                    }
                    CONTACT_TYPE_MEMBERS -> {
                        val item = contact._itemNeContact?._neContact
                        val showDivider =
                            !(holder.layoutPosition == itemCount - 1 || nextItemLastHeader)
                        val binding = holder.binding as ItemRcvMemberBinding
                        binding.item = item
                        binding.hasDivider = showDivider
                        holder.itemView.clickDebounce {
                            itemClick?.invoke(contact, holder.itemView, position)
                        }
                    }
                    CONTACT_TYPE_NEW_MESSAGE -> {
                        val item = contact._itemNeContact?._neContact
                        val showDivider =
                            !(holder.layoutPosition == itemCount - 1 || nextItemLastHeader)
                        val binding = holder.binding as ItemRcvUserMessageBinding
                        binding.imgAvatar.setImageDrawable(null)
                        binding.item = item
                        binding.hasDivider = showDivider
                        holder.itemView.clickDebounce {
                            itemClick?.invoke(contact, holder.itemView, position)
                        }
                    }
                    // The group row is inflated, but no item data is bound to it here.
                    CONTACT_TYPE_NEW_GROUP -> {
                        // Group rows get no item data bound here
                    }
                }
            }
        }
        // Applies the binding values at once so the row is drawn with this contact's data in the
        // current pass.
        holder.binding.executePendingBindings()
    }

    private fun nextItemLastHeader(itemViewType: Int): Boolean {
        if (itemViewType == CONTACT_HEADER) return true
        return false
    }

    /**
     * Rebuilds the search source and shows listData. Entries whose _itemNeContact or _neContact is
     * null add no user, though they stay in the shown list.
     */
    fun swapData(listData: List<SubNeContact>) {
        neContacts.clear()
        val mutableList = listData.toMutableList()
        val listUsers = mutableListOf<NeUser>()
        listData.forEach {
            val neContact = it._itemNeContact?._neContact
            if (neContact != null) {
                listUsers.add(neContact)
            }
        }

        // Index 0 in both lists gets a blank entry: the invite row in the shown list and its
        // partner in neContacts.
        if (isFromContactScreen) {
            neContacts.add(0, NeUser())
            mutableList.add(0, SubNeContact())
        }

        neContacts.addAll(listUsers)
        display(mutableList)
    }

    /**
     * Any two headers count as the same item, and so do any two contact rows, so a change of
     * person appears as a content change, not as a move.
     */
    private class ContactDiff : DiffUtil.ItemCallback<SubNeContact>() {
        override fun areItemsTheSame(oldItem: SubNeContact, newItem: SubNeContact): Boolean {
            return oldItem.isHeader && newItem.isHeader || !oldItem.isHeader && !newItem.isHeader
        }

        override fun areContentsTheSame(oldItem: SubNeContact, newItem: SubNeContact): Boolean {
            // Two headers with the same text are equal. Any other pair is equal only when both are
            // contact rows with the same id, phone, online flag, name, avatar, last seen time and
            // blocked flag. For example, headers "A" and "B" reach the first branch, fail the
            // !isHeader test and redraw.
            return if (!oldItem.isHeader || !newItem.isHeader || (oldItem._neHeader != newItem._neHeader)) {
                !oldItem.isHeader && !newItem.isHeader &&
                        oldItem._itemNeContact?._neContact?.id == newItem._itemNeContact?._neContact?.id &&
                        oldItem._itemNeContact?._neContact?.phone == newItem._itemNeContact?._neContact?.phone &&
                        oldItem._itemNeContact?._neContact?.isOnline == newItem._itemNeContact?._neContact?.isOnline &&
                        oldItem._itemNeContact?._neContact?.getDisplayName == newItem._itemNeContact?._neContact?.getDisplayName &&
                        oldItem._itemNeContact?._neContact?.getDisplayAvatar == newItem._itemNeContact?._neContact?.getDisplayAvatar &&
                        oldItem._itemNeContact?._neContact?.lastSeenAt == newItem._itemNeContact?._neContact?.lastSeenAt &&
                        oldItem._itemNeContact?._neContact?.isBlocked == newItem._itemNeContact?._neContact?.isBlocked
            } else {
                true
            }
        }
    }

    fun updateUsersStatus(listUser: List<NeUser>) {
        // For each shown row whose contact id matches a user in listUser, sets isOnline in place
        // and notifies that row with the item as payload. Rows with no match are left alone.
        getData.mapIndexed { index, item ->
            val user =
                listUser.firstOrNull { it.id == item._itemNeContact?._neContact?.id } ?: return@mapIndexed
            // A null online value from the incoming user is stored as false.
            item._itemNeContact?._neContact?.isOnline = user.isOnline == true
            notifyItemChanged(index, item)
        }
    }

    fun filter(filterBy: String, scope: LifecycleCoroutineScope) {
        // The matching runs on the IO dispatcher, and only the callback and display switch back to
        // Main.
        scope.launch(Dispatchers.IO) {
            val listUserSearched = mutableListOf<NeUser>()
            neContacts.forEach { user ->
                var result = user.getDisplayName.unAccentText().contains(filterBy.unAccentText()) ||
                        user.phone?.contains(filterBy) == true

                Logger.d("_InviteFriendAdapter result = ${result}")
                if (result) {
                    listUserSearched.add(user)
                }
            }
            // The result list holds plain users, sorted again before display; on the contact
            // screen the invite row is put back at position 0.
            val sortList = ContactUtils.sortContacts(listContacts = listUserSearched)
            withContext(Dispatchers.Main) {
                // emptyCallBack is called with true when the sorted result holds no users, before
                // the list is shown.
                emptyCallBack?.invoke(sortList.isEmpty())
                // On the contact screen the invite row is placed ahead of the sorted results.
                display(if (isFromContactScreen) listOf(SubNeContact()) + sortList else sortList)
            }
        }
    }
}
