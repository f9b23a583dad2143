/*
 * Shows contacts as a RecyclerView list grouped under header rows. Tapping a row invites that
 * contact, and a checkbox selects up to 20 contacts. setData and filter both sort and group a list
 * of NeUser through ContactUtils.sortContacts on the IO dispatcher, then pass the result to
 * display on Main. bindMultiType chooses between header and body, and onCreateViewHolder and
 * onBindViewHolder switch on that choice. The adapter keeps one selection count across all bound
 * rows and reports each toggle through checkClick, or calls isFull when the limit is reached.
 */
package com.pribelia.full.ui.main.contact.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemInviteFriendBinding
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteFriendAdapter(
    onItemClick: ((model: SubNeContact, view: View, layoutPosition: Int) -> Unit)?,
    private val checkClick: (neContact: NeUser, position: Int, isChecked: Boolean) -> Unit,
    private val inviteFriend: (phone: String, displayName: String) -> Unit,
    private val isFull: () -> Unit,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseMultiTypeListSimpleAdapter<SubNeContact, ViewDataBinding>(
    onItemClick,
    InviteFriendDiffUtil()
) {
    /**
     * Unfiltered copy of the last list given to setData. filter always searches this copy rather
     * than the displayed rows, so narrowing the query and then widening it can bring contacts
     * back.
     */
    private val neContacts: MutableList<NeUser> = mutableListOf()
    /**
     * Number of rows checked through the checkbox. Neither setData nor filter resets it, so the
     * count carries over when the list is refiltered.
     */
    private var countSelectedSize = 0
    /**
     * During bind, a row whose phone equals this value gets isChecked set to true. The check icon
     * was already chosen earlier in that bind, so the icon shows the change on the next bind.
     */
    private var defaultUserSelected: String = ""

    companion object {
        private const val CONTACT_HEADER = 0
        private const val CONTACT_BODY = 1
    }

    /**
     * Header rows inflate the group header layout; the body type and any other view type inflate
     * the invite-friend row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        return when (viewType) {
            CONTACT_HEADER -> BaseViewHolder<ViewDataBinding>(
                inflateView(
                    parent,
                    R.layout.item_rcv_user_group_header
                ) as ItemRcvUserGroupHeaderBinding
            )

            CONTACT_BODY -> {
                BaseViewHolder<ViewDataBinding>(
                    inflateView(
                        parent,
                        R.layout.item_invite_friend
                    ) as ItemInviteFriendBinding
                )
            }

            else -> BaseViewHolder<ViewDataBinding>(
                inflateView(
                    parent,
                    R.layout.item_invite_friend
                ) as ItemInviteFriendBinding
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val holderBase = holder

        // A null item binds nothing at all, so executePendingBindings is skipped for it too.
        getItem(position)?.run {
            when (getItemViewType(position)) {
                CONTACT_HEADER -> {
                    (holderBase.binding as ItemRcvUserGroupHeaderBinding).let {
                        // Falls back to "#" when the group has no header label.
                        it.header = _neHeader ?: "#"
                    }
                }

                CONTACT_BODY -> {
                    val userGroup = _itemNeContact
                    // Every row except the last in the adapter gets a divider; for example, with
                    // 10 items the row at layout position 9 has none.
                    val hasDivider = holderBase.layoutPosition != itemCount - 1
                    (holderBase.binding as ItemInviteFriendBinding).run {
                        setItem(userGroup?._neContact)
                        this.hasDivider = hasDivider

                        themeHelperImpl.setThemeColorForViews(
                            ivCheck
                        )

                        // Holders are recycled, so the icon is set again from isChecked on every
                        // bind; an unchecked row has its bitmap cleared.
                        if (userGroup?.isChecked == true)
                            ivCheck.setImageResource(R.drawable.ic_vector_check)
                        else
                            ivCheck.setImageBitmap(null)

                        // Invites only when the contact has a phone; a missing display name is
                        // sent as an empty string.
                        consLayoutMain.clickDebounce {
                            val fullName = userGroup?._neContact?.getDisplayName

                            userGroup?._neContact?.phone?.let { phone ->
                                inviteFriend(phone, fullName ?: "")
                            }
                        }

                        if (userGroup?._neContact?.phone == defaultUserSelected) {
                            userGroup?.isChecked = true
                        }

                        // Unchecking lowers the count (it stays at or above 0), clears the icon
                        // and reports false to checkClick with the position captured at bind time.
                        // Checking is allowed only while the count is below 20: with 19 selected,
                        // one tap makes 20, and a tap on another unchecked row then calls isFull
                        // and leaves that row unchecked.
                        btnCheckbox.clickDebounce {
                            if (userGroup != null) {
                                if (userGroup.isChecked) {
                                    if (countSelectedSize > 0)
                                        countSelectedSize -= 1

                                    userGroup.isChecked = false
                                    ivCheck.setImageBitmap(null)
                                    userGroup._neContact?.let { user ->
                                        checkClick(user, position, false)
                                    }
                                } else {
                                    // at most 20 contacts can be selected at once
                                    if (countSelectedSize < 20) {
                                        countSelectedSize += 1
                                        userGroup.isChecked = true
                                        ivCheck.setImageResource(R.drawable.ic_single_check)
                                        userGroup._neContact?.let { user ->
                                            checkClick(user, position, true)
                                        }
                                    } else isFull()
                                }
                            }
                        }
                    }
                }

                else -> {}
            }

            // Applies the new binding variables at once so a recycled row does not briefly show
            // data from its previous item.
            holderBase.binding.executePendingBindings()
        }
    }

    fun setData(neContacts: List<NeUser>, lifecycleScope: LifecycleCoroutineScope) {
        this.neContacts.clear()
        this.neContacts.addAll(neContacts)

        // Sorting runs off the main thread, and display runs back on Main. The coroutine belongs
        // to lifecycleScope, so it is cancelled when that lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val listSubConvos: List<SubNeContact> = ContactUtils.sortContacts(listContacts = neContacts)

            withContext(Dispatchers.Main) {
                display(listSubConvos)
            }
        }
    }

    /**
     * A null item maps to the body type.
     */
    override fun bindMultiType(position: Int): Int {
        val contact = getItem(position)
        return if (contact?.isHeader == true) CONTACT_HEADER
        else CONTACT_BODY
    }

    /**
     * A contact matches when its unaccented display name contains the unaccented filterBy, or its
     * phone contains filterBy.
     */
    fun filter(filterBy: String, lifecycleScope: LifecycleCoroutineScope) {
        // Name matching compares unaccented text, while phone matching is a plain substring test.
        // For example, filterBy "090" matches phone "0901234567" even when the name does not
        // match.
        lifecycleScope.launch(Dispatchers.IO) {
            val filterList = mutableListOf<NeUser>()
            neContacts.forEach { data ->
                // get a result by FullName
                var result = data.getDisplayName.unAccentText().contains(filterBy.unAccentText())
                // The phone is checked only if the name did not match, and a null phone counts as
                // no match.
                if (!result)
                // get a result by PhoneNumber
                    result = data.phone?.contains(filterBy) == true
                Logger.d("_InviteFriendAdapter result = $result")
                // add data to list
                if (result == true)
                    filterList.add(data)
            }

            // Matches are regrouped with the same sorting as setData, so headers are rebuilt for
            // the filtered set only.
            val listSubConvos: List<SubNeContact> = ContactUtils.sortContacts(listContacts = filterList)

            withContext(Dispatchers.Main) {
                display(listSubConvos)
            }
        }
    }

    /**
     * areItemsTheSame matches only by kind: any two headers, or any two contacts, count as the
     * same item. areContentsTheSame treats two contact rows as equal when their phones are equal,
     * and both null counts as equal. Header pairs always report a change, so every display rebinds
     * the headers.
     */
    private class InviteFriendDiffUtil : DiffUtil.ItemCallback<SubNeContact>() {
        override fun areItemsTheSame(oldItem: SubNeContact, newItem: SubNeContact): Boolean {
            return oldItem.let {
                (it.isHeader && newItem.isHeader) || (!it.isHeader && !newItem.isHeader)
            }
        }

        override fun areContentsTheSame(oldItem: SubNeContact, newItem: SubNeContact): Boolean {
            return oldItem.let {
                if (!it.isHeader && !newItem.isHeader)
                    return it._itemNeContact?._neContact?.phone == newItem._itemNeContact?._neContact?.phone
                else return false
            }
        }
    }
}
