/*
 * Shows the members picked for a group as rows with an avatar and a close button. addMember
 * replaces a user whose id is already listed instead of adding it again, and the adapter removes
 * nothing itself: the close button only calls onRemoveMemeber with the user, the view and the row
 * position.
 */
package com.pribelia.full.ui.main.group.adapter

import android.view.View
import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvNewMemberBinding
import com.pribelia.full.databinding.setBackgroundColorTheme
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser

class AddMemberAdapter(
    onItemClick: ((NeUser, View, Int) -> Unit)?,
    private val onRemoveMemeber: ((NeUser, View, Int) -> Unit)?,
    private val themeHelperImpl: ThemeHelperImpl? = null
) : BaseSimpleAdapter<NeUser, ItemRcvNewMemberBinding>(onItemClick) {
    /**
     * Returns the list size after the change. For example, adding id 7 to a list that already
     * holds id 7 swaps in the new object and leaves the size the same.
     */
    fun addMember(neUser: NeUser): Int {
        val user = data.find { it.id == neUser.id }
        if (user.isNotNull()) {
            val index = data.indexOf(user)
            (data as MutableList<NeUser>)[index] = neUser
        } else {
            add(neUser)
        }
        return data.size
    }

    override fun getLayout(): Int = R.layout.item_rcv_new_member

    override fun bind(data: NeUser, holder: BaseViewHolder<ItemRcvNewMemberBinding>, position: Int) {
        holder.binding.run {
            // This is cleared first so a recycled row does not keep showing the previous user's
            // avatar.
            ivMemberAvatar.setImageDrawable(null)
            this.item = data
            Logger.d("display avatar : ${data.getDisplayAvatar}")
            // The close button is tinted only when a theme helper was passed in.
            themeHelperImpl?.let {
                ivClose.setBackgroundColorTheme(themeHelperImpl.mainColor)
            }
            ivClose.clickDebounce {
                // The position passed on is the one captured when the row was bound.
                onRemoveMemeber?.invoke(data, it, position)
            }
        }
    }
}
