/*
 * Lists users in item_joined_groupcall rows, binding only the user to each row. The base adapter's
 * click reports the item, the view and the position; the lambda passes only the user on to
 * itemClick.
 */
package com.pribelia.full.ui.main.call.adapter

import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemJoinedGroupcallBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * The avatars of the members who joined the ongoing group call (the chat's group-call bar).
 */
class JoinedGroupCallAdapter(
    itemClick: (NeUser) -> Unit,
    themeHelperImpl: ThemeHelperImpl
) : BaseSimpleAdapter<NeUser, ItemJoinedGroupcallBinding>({ user, _, _ -> itemClick(user) }) {

    override fun getLayout(): Int = R.layout.item_joined_groupcall

    override fun bind(item: NeUser, holder: BaseViewHolder<ItemJoinedGroupcallBinding>, position: Int) {
        holder.binding.item = item
    }
}
