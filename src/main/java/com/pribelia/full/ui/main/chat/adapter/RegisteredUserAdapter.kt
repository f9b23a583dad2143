/*
 * Shows a contact list in a RecyclerView, made of letter header rows and contact rows, each filled
 * through data binding. The DiffUtil callback given to the base adapter decides which rows match
 * and whether their content changed. bindMultiType picks one of two view types from the item's
 * isHeader flag. onCreateViewHolder inflates the layout for that type, and onBindViewHolder writes
 * either the header text or the contact and a divider flag into the binding. Row clicks go to the
 * itemClick callback handed to the base adapter.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemContactBinding
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.ui.main.contact.model.SubNeContact

class RegisteredUserAdapter constructor(
    itemClick: ((SubNeContact, View, Int) -> Unit)
) : BaseMultiTypeListSimpleAdapter<SubNeContact, ViewDataBinding>(itemClick, object : DiffUtil.ItemCallback<SubNeContact>() {
    /**
     * Identity here is only the row kind: any two headers match, and any two contact rows match,
     * while a header never matches a contact row. Whether a row now holds a different header or
     * contact is therefore decided by areContentsTheSame alone.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: SubNeContact, newItem: SubNeContact): Boolean {
        oldItem as SubNeContact
        newItem as SubNeContact

        return if (oldItem.isHeader && newItem.isHeader) {
            true
        } else !oldItem.isHeader && !newItem.isHeader
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SubNeContact, newItem: SubNeContact): Boolean {
        oldItem as SubNeContact
        newItem as SubNeContact

        // Headers are equal when their text matches. Contact rows compare phone, display name and
        // avatar, and a missing contact on both sides counts as equal because both chains give
        // null.
        if (oldItem.isHeader && newItem.isHeader) {
            return oldItem._neHeader == newItem._neHeader
        }

        if (!oldItem.isHeader && !newItem.isHeader) {
            return oldItem._itemNeContact?._neContact?.phone == newItem._itemNeContact?._neContact?.phone
                    && oldItem._itemNeContact?._neContact?.getDisplayName == newItem._itemNeContact?._neContact?.getDisplayName
                    && oldItem._itemNeContact?._neContact?.getDisplayAvatar == newItem._itemNeContact?._neContact?.getDisplayAvatar
        }
        // A header paired with a contact row is always reported as changed.
        return false
    }
}) {
    override fun bindMultiType(position: Int): Int {
        // The itemCount check runs first, so an empty list yields the header type without indexing
        // getData.
        return if (itemCount == 0 || (getData[position] as SubNeContact).isHeader) CONTACT_HEADER
        else CONTACT_BODY
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        holder as BaseViewHolder<*>
        val element = getItem(position) as SubNeContact? ?: return

        when (getItemViewType(position)) {
            CONTACT_HEADER -> {
                (holder.binding as ItemRcvUserGroupHeaderBinding).header = element._neHeader ?: "#"
            }
            CONTACT_BODY -> {
                val item = element._itemNeContact
                val user = item?._neContact
                // Only the row at the last adapter position gets no divider; with 5 rows, position
                // 4 gets hasDivider false and positions 0 to 3 get true.
                val hasDivider = (holder.layoutPosition == itemCount - 1).not()
                (holder.binding as ItemContactBinding).item = user
                (holder.binding as ItemContactBinding).hasDivider = hasDivider
            }
        }

        // Pushes the new variables into the views right away rather than on the next frame, so a
        // recycled row does not briefly show its previous data.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        // Any unknown view type falls back to the contact layout.
        return when (viewType) {
            CONTACT_HEADER -> BaseViewHolder<ViewDataBinding>(
                inflateView(
                    parent,
                    R.layout.item_rcv_user_group_header
                ) as ItemRcvUserGroupHeaderBinding
            )
            CONTACT_BODY -> BaseViewHolder<ViewDataBinding>(
                inflateView(
                    parent,
                    R.layout.item_contact
                ) as ItemContactBinding
            )
            else -> BaseViewHolder<ViewDataBinding>(
                inflateView(
                    parent,
                    R.layout.item_contact
                ) as ItemContactBinding
            )
        }
    }

    companion object {
        private const val CONTACT_HEADER = 0
        private const val CONTACT_BODY = 1
    }
}
