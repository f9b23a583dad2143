/*
 * Shows contacts as a list of letter header rows and checkable contact rows, for choosing users
 * when making a group, changing the owner or adding an administrator. setData keeps the full
 * contact list in neContacts, and filter searches that list. Both sort their result into rows
 * through ContactUtils on the IO dispatcher, then report whether it is empty and display it on the
 * main thread. Tapping a row's checkbox runs checkClickCheckBox, which updates the row's views and
 * reports the user and new state through checkClick; checkItem and unCheckItem change selection
 * from outside.
 */
package com.pribelia.full.ui.main.group.adapter

import androidx.databinding.ViewDataBinding
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvUserGroupBinding
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.model.ItemNeContact
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * checkClick receives the user, the row position and the new checked state; emptyCallBack receives
 * true whenever the sorted rows to display are empty.
 */
open class CreateGroupAdapter(
    function: ((SubNeContact, View, Int) -> Unit)?,
    private val checkClick: (NeUser, Int, Boolean) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl,
    private val memberAdded: NeUser? = null,
    private val isChangeOwner: Boolean = false,
    private val isAddAdministrator: Boolean = false,
    val emptyCallBack: ((Boolean) -> Unit)? = null,
    private val maxSelectedCallBack: (() -> Unit)? = null
) :
    BaseMultiTypeListSimpleAdapter<SubNeContact, ViewDataBinding>(function, NewGroupDiffUtil()) {

    /**
     * Holds every contact given to setData, not just the rows shown, and is also the lock that
     * guards itself between setData and filter.
     */
    private val neContacts: MutableList<NeUser> = mutableListOf()
    private var maxSelected: Int = -1
    /**
     * The running filter search, kept so a newer query can cancel it.
     */
    private var filterJob: Job? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        // Any view type other than CONTACT_HEADER gets the contact row layout.
        val binding = when (viewType) {
            CONTACT_HEADER -> {
                inflateView(
                    parent,
                    R.layout.item_rcv_user_group_header
                )
            }
            CONTACT_BODY -> {
                inflateView(
                    parent,
                    R.layout.item_rcv_user_group
                )
            }
            else ->{
                inflateView(
                    parent,
                    R.layout.item_rcv_user_group
                )
            }
        }
        return BaseViewHolder(binding)
    }



    /**
     * Flips the contact's checked state, so each tap alternates between checked and unchecked, and
     * only the views passed in are changed; the adapter is not notified.
     */
    open fun checkClickCheckBox(
        contact: ItemNeContact,
        ivCheck: AppCompatImageView,
        tvOwner: AppCompatTextView,
        position: Int
    ) {
        if (contact.isChecked) {
            contact.isChecked = false
            ivCheck.setImageBitmap(null)
            tvOwner.visibility = View.GONE
            // Mirrors the new state onto the row stored at position as well as onto the contact
            // passed in.
            getItem(position)?._itemNeContact?._checked = false
            contact._neContact?.let {
                checkClick(it, position, false)
            }
        } else {

            contact.isChecked = true
            ivCheck.setImageResource(R.drawable.ic_single_check)
            // Owner mode takes priority: if isChangeOwner and isAddAdministrator are both set, the
            // label reads owner.
            when {
                isChangeOwner -> {
                    tvOwner.visibility = View.VISIBLE
                    tvOwner.text = StringUtils.getString(R.string.owner)
                }
                isAddAdministrator -> {
                    tvOwner.visibility = View.VISIBLE
                    tvOwner.text = StringUtils.getString(R.string.text_admin)
                }
                else -> {
                    tvOwner.visibility = View.GONE
                }
            }
            getItem(position)?._itemNeContact?._checked = true
            contact._neContact?.let {
                checkClick(it, position, true)
            }
        }
    }

    /**
     * Checks every row whose contact id matches the user, redraws it and reports each match
     * through checkClick, so a user listed twice is reported twice.
     */
    fun checkItem(user: NeUser) {
        getData.forEachIndexed { index, subNeContact ->
            if (subNeContact._itemNeContact?._neContact?.id == user.id) {
                subNeContact._itemNeContact?._checked = true
                notifyItemChanged(index, subNeContact)
                subNeContact._itemNeContact?._neContact?.let {
                    checkClick(it, index, true)
                }
            }
        }
    }

    /**
     * Contact entries with no user map to null, so callers may receive null elements.
     */
    fun getListDataChecked(): List<NeUser?> {
        return getData.filter { it.itemUser?.isChecked == true }.map { it.itemUser?._neContact }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position)
        val viewHolder = holder
        if (item != null) {
            when (getItemViewType(position)) {
                CONTACT_HEADER -> {
                    with(viewHolder.binding as ItemRcvUserGroupHeaderBinding) {
                        // A header row with no letter is shown as "#".
                        header = item._neHeader ?: "#"
                    }
                }
                CONTACT_BODY -> {
                    val contact = item._itemNeContact
                    // The last row has no divider, for example with 5 rows only layout position 4
                    // hides it.
                    val hasDivider = viewHolder.layoutPosition != itemCount - 1
                    with(viewHolder.binding as ItemRcvUserGroupBinding) {
                        // Clears the avatar first so a recycled view does not keep showing the
                        // previous contact's picture.
                        this.ivAvatar.setImageDrawable(null)
                        this.item = contact?._neContact
                        this.hasDivider = hasDivider
                        this@CreateGroupAdapter.themeHelperImpl.setThemeColorForViews(
                            this.ivCheck, this.tvOwner
                        )
                        // Every branch sets both the check icon and the label, so a recycled view
                        // never keeps the state of the row it showed before.
                        if (contact != null && contact.isChecked) {
                            ivCheck.setImageResource(R.drawable.ic_vector_check)
                            when {
                                isChangeOwner -> {
                                    tvOwner.visibility = View.VISIBLE
                                    tvOwner.text = StringUtils.getString(R.string.owner)
                                }
                                isAddAdministrator -> {
                                    tvOwner.visibility = View.VISIBLE
                                    tvOwner.text = StringUtils.getString(R.string.text_admin)
                                }
                                else -> {
                                    tvOwner.visibility = View.GONE
                                }
                            }
                        } else {
                            ivCheck.setImageBitmap(null)
                            tvOwner.visibility = View.GONE
                        }

                        // The listener is always replaced so a recycled view never keeps an old one
                        this.btnCheckbox.clickDebounce {
                            contact?.let {
                                // The position captured here is the one this row was bound at.
                                checkClickCheckBox(it, ivCheck, tvOwner, position)
                            }
                        }
                    }
                }
            }
            // Applies the data binding values now rather than at the next frame, so the row is
            // complete before it is drawn.
            holder.binding.executePendingBindings()
        }
    }

    override fun bindMultiType(position: Int): Int {
        val item = getItem(position)
        // A position with no item is treated as a contact row.
        return if (item?.isHeader == true) CONTACT_HEADER else CONTACT_BODY
    }

    /**
     * Unlike checkItem, this changes only the first matching row and does not call checkClick, so
     * the caller keeps its own selection list in step.
     */
    fun unCheckItem(neUser: NeUser) {
        val subNeContact: SubNeContact? = getData.find { it._itemNeContact?._neContact?.id == neUser.id }
        val item: ItemNeContact? = subNeContact?._itemNeContact
        item?._checked = false
        notifyItemChanged(this.getData.indexOf(subNeContact))
    }

    class NewGroupDiffUtil : DiffUtil.ItemCallback<SubNeContact>() {
        override fun areItemsTheSame(
            oldItem: SubNeContact,
            newItem: SubNeContact
        ): Boolean {
            // Any two headers count as the same item, and so do any two contacts; a header and a
            // contact never do. So when contact rows shift, DiffUtil sees changed content in place
            // rather than moved rows.
            return (oldItem as SubNeContact).isHeader && (newItem as SubNeContact).isHeader || !oldItem.isHeader && !(newItem as SubNeContact).isHeader
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: SubNeContact,
            newItem: SubNeContact
        ): Boolean {
            // Two contacts count as equal when their ids and phone values match, so a change to the name
            // or avatar alone does not rebind the row. Headers are never equal, so every header
            // row is always rebound.
            return if (!(oldItem as SubNeContact).isHeader && !(newItem as SubNeContact).isHeader) {
                oldItem._itemNeContact?._neContact?.id == newItem._itemNeContact?._neContact?.id &&
                    oldItem._itemNeContact?._neContact?.phone == newItem._itemNeContact?._neContact?.phone
            } else {
                false
            }
        }
    }


    fun filter(filterBy: String, scope: LifecycleCoroutineScope) {
        // Cancelling the last search first means only the newest query's result is displayed.
        filterJob?.cancel()
        filterJob = scope.launch(Dispatchers.IO) {
            val filterList = mutableListOf<NeUser>()
            // This loop runs on the IO dispatcher over a snapshot of neContacts taken under its
            // lock, so setData cannot change it mid-loop.
            synchronized(neContacts) { neContacts.toList() }.forEach {
                // The display name and filterBy are both accent-stripped before matching.
                var result = it.getDisplayName.unAccentText().contains(filterBy.unAccentText())
                // The phone number is matched only when the name does not match, and it is
                // compared against the raw filterBy without accent stripping.
                if (!result) result = it.phone?.contains(filterBy) == true
                Logger.d("_InviteFriendAdapter result = $result")
                if (result) {
                    filterList.add(it)
                }
            }
            val sortContacts = ContactUtils.sortContacts(listContacts = filterList)
            // A job cancelled by a newer query stops on entering withContext, so its result never
            // reaches display.
            withContext(Dispatchers.Main) {
                emptyCallBack?.invoke(sortContacts.isEmpty())
                display(sortContacts)
            }
        }
    }

    fun setData(
        contacts: List<NeUser>,
        scope: LifecycleCoroutineScope
    ) {
        // These jobs are not stored, so a later setData does not cancel an earlier one.
        scope.launch(Dispatchers.IO) {
            // The full contact list is kept here so that filter always searches every contact, not
            // just the rows currently shown.
            // Rows are sorted into header and contact entries by ContactUtils before they are
            // shown.
            val sortContacts: List<SubNeContact> = synchronized(neContacts) {
                neContacts.clear()
                neContacts.addAll(contacts)
                ContactUtils.sortContacts(listContacts = neContacts)
            }
            withContext(Dispatchers.Main) {
                // The empty state is reported before the rows are shown, in the same order as in
                // filter.
                emptyCallBack?.invoke(sortContacts.isEmpty())
                display(sortContacts)
            }
        }
    }

    fun setSelectedCount(maxSelected: Int) {
        this.maxSelected = maxSelected
    }


    companion object {
        /**
         * View type values returned by bindMultiType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val CONTACT_HEADER = 0
        private const val CONTACT_BODY = 1

    }
}
