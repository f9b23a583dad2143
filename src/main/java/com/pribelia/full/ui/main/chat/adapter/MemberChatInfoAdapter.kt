/*
 * Binds one group member per row, deriving role flags from the group owner, the administrator list
 * and the logged-in user id held in preferences, then pushing them into the row binding. The same
 * inputs decide whether the row can be swiped to reveal its remove button: only the owner or an
 * administrator can swipe, and never on their own row or the owner's row. Tapping the row calls
 * clickMine for the viewer's own entry and itemClick for anyone else, while the remove button
 * passes the member to onRemoveMember.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View

import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvMemberBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl

class MemberChatInfoAdapter(
    itemClick: ((user: NeUser, view: View, index: Int) -> Unit)?,
    private val neGroup: NeGroup? = null,
    private val clickMine: ((Boolean) -> Unit)?,
    private val themeHelperImpl: ThemeHelperImpl? = null,
    private val onRemoveMember: (item: NeUser) -> Unit,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val isAdminList: Boolean = false,
) : BaseSimpleAdapter<NeUser, ItemRcvMemberBinding>(itemClick) {

    override fun getLayout(): Int = R.layout.item_rcv_member

    override fun bind(item: NeUser, holder: BaseViewHolder<ItemRcvMemberBinding>, index: Int) {
        val user = item as NeUser
        // A missing logged-in id makes isMine false, so a null id never matches a member.
        val isMine = preferencesHelperImpl.getUserId.let {
            it != null && it == user.id
        }
        // Without a group or owner, ownerId is null, so isLeader is false for any member with a
        // non-null id.
        val ownerId = neGroup?.owner?.id
        val isLeader = ownerId == user.id
        // The trailing == true turns a null list or a null result into false; membership is
        // matched by id only.
        val isAdministrator = neGroup?.administrators?.isNotNull() == true &&
                neGroup.administrators?.map { it.id }?.contains(user.id) == true
        // In an admin list every member except the owner is shown as admin
        val isAdmin = if (isAdminList && !isLeader) {
            true
        } else {
            isAdministrator
        }
        // The null check stops a missing logged-in id from matching a missing owner id.
        val isLoginAccountLeader = ownerId != null && preferencesHelperImpl.getUserId == ownerId
        // Same id membership test as above, applied to the viewer instead of the listed member.
        val isLoginAccountAdmin = neGroup?.administrators?.isNotNull() == true &&
                neGroup.administrators?.map { it.id }
                    ?.contains(preferencesHelperImpl.getUserId) == true

        (holder.binding as ItemRcvMemberBinding).run {
            // Clears the avatar so a recycled row does not keep showing the previous member's
            // picture.
            ivMemberAvatar.setImageDrawable(null)
            this.item = user
            this.isLeader = isLeader
            this.isMine = isMine
            this.isAdmin = isAdmin
            // group type 4 is a channel
            this.isChannel = neGroup?.type == 4

            this.hasDivider = true

            // On the viewer's own row the string resource is formatted with the stored user's
            // display name, falling back to the member's own name when no user is stored.
            this.myName = if (isMine) {
                String.format(
                    StringUtils.getString(R.string.text_message_user_is_you),
                    preferencesHelperImpl.user?.getDisplayName ?: user.getDisplayName
                )
            } else {
                user.getDisplayName
            }

            // Example: an admin viewing an ordinary member gets false || false || !(true), which
            // is false, so swiping is allowed; an ordinary viewer always gets true, so swiping is
            // blocked.
            swipeLayout.setNoSwipe(
                (isMine || isLeader) ||
                        ((isLoginAccountLeader || isLoginAccountAdmin).not())
            )

            layoutItemCheckOwner.clickDebounce {
                if (isMine) {
                    clickMine?.invoke(true)
                } else {
                    itemClick?.invoke(user, holder.itemView, index)
                }
            }

            ivRemoveMember.clickDebounce {
                // The tap only counts while the swipe layout is open, so a hidden button cannot
                // remove anyone.
                if (swipeLayout.isOpen) {
                    onRemoveMember.invoke(user)
                }
            }

            themeHelperImpl?.setThemeColorForViews(tvMemberLeader)
        }
    }
}
