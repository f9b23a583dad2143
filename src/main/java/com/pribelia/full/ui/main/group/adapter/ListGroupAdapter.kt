/*
 * Binds each group in a RecyclerView list to an item_group row, and uses GroupDiff to decide which
 * rows change when the list is updated. For every row, bind works on a copy of the group. It sets
 * the binding variables and theme colours, then rewrites the copy's last-message content into a
 * one-line preview. The preview is chosen from the message type, the attachment fields and the
 * group type. For type 6 messages, the attachment fields are tested in a fixed order, so the first
 * field that is set decides the text. Row taps and the swipe menu's more and remove actions are
 * debounced, and they pass the original, unchanged group to the callbacks given to the
 * constructor.
 */
package com.pribelia.full.ui.main.group.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.ClickUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemGroupBinding
import com.pribelia.full.databinding.setBackgroundColorTheme
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils

/**
 * The two user ids come from different places. currentId is passed in by the caller; it is bound
 * to the row and used for the secret-chat creation text. The "you" labels in previews are decided
 * by comparing against preferencesHelperImpl.getUserId instead. groupRepository is used in one
 * place only: to look up the first invited user of a group call.
 */
class ListGroupAdapter(
    private val currentId: Long,
    private val languageApp: String,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val groupRepository: GroupRepository,
    private val groupClick: (NeGroup) -> Unit,
    private val moreClick: (NeGroup) -> Unit,
    private val removeClick: (NeGroup) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseListSimpleAdapter<NeGroup, ItemGroupBinding>(diff = GroupDiff()) {

    override fun getLayout(): Int = R.layout.item_group

    /**
     * Called for each position that is shown. Holders are reused, so every view state that can
     * carry over from an earlier group is set again here: the avatar drawable, the check tint and
     * the three click listeners.
     */
    override fun bind(item: NeGroup, holder: BaseViewHolder<ItemGroupBinding>, position: Int) {
        // The row binds a copy, so the preview written into its last message below leaves the
        // list's own item with the original content.
        val group = item.copy(lastMessage = item.lastMessage?.copy())
        val binding = holder.binding

        // Clears the avatar left from the holder's earlier group, so the old picture is not shown
        // while the new group is bound.
        binding.imgAvatar.setImageDrawable(null)

        binding.neGroup = group
        binding.userId = currentId
        binding.language = languageApp
        binding.pinColor = themeHelperImpl.getSubColor()

        // Only statuses -1 and 5 tint the check icon with the theme colour. Every other status,
        // and a missing last message, clears the tint. Without that reset, a reused row could keep
        // the tint from its earlier group.
        if (group.lastMessage?.status == -1L || group.lastMessage?.status == 5L) {
            themeHelperImpl.setThemeColorForViews(binding.imgCheck)
        } else {
            binding.imgCheck.imageTintList = null
        }


        binding.imgCount.setBackgroundColorTheme(themeHelperImpl.getMainColor())

        // Replace the last message content with the preview text shown in the list
        group.lastMessage?.content = run {
            // Groups with no last message leave content untouched, because the safe call on
            // lastMessage skips the assignment; the preview is written into the row's copy, so
            // the next bind renders from the original content again.
            val tmp = group.lastMessage ?: return@run null
            // Sender label used by most system-message branches below. It is worked out for every
            // message, including plain ones that end up using getDisplayContent. If the owner's id
            // equals the stored user id, text_message_user_is_you is formatted with the owner's
            // display name. An owner with no display name, or no owner at all, gives unknown_user.
            val userNameSender = when {
                tmp?.owner?.id == preferencesHelperImpl.getUserId -> String.format(
                    StringUtils.getString(R.string.text_message_user_is_you),
                    tmp?.owner?.getDisplayName
                )
                tmp?.owner != null -> tmp?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                else -> StringUtils.getString(R.string.unknown_user)
            }

            when {
                // Message types are tested in the order 6, 13, 7, 5. Any other type, including a
                // null type, falls to the last branch, which shows the message's own display
                // content.
                tmp?.type == 6 -> {
                    val updatedGroupAvatar = tmp?.attachment?.updatedGroupAvatar
                    val updatedGroupName = tmp?.attachment?.updatedGroupName
                    val splashBackground = group.background
                    val uinsAdd = tmp?.attachment?.addedUins
                    val uinsRemove = tmp?.attachment?.removedUin
                    val ownerUin = tmp?.attachment?.ownerUin
                    val pinMessage = tmp?.attachment?.pin_message
                    val unPinMessage = tmp?.attachment?.unpin_message
                    val unPinAllMessage = tmp?.attachment?.unpin_all_message
                    val addedAdminUins = tmp?.attachment?.addedAdminUins
                    val removedAdminUin = tmp?.attachment?.removedAdminUin
                    val updated_message_delete_timer = tmp?.attachment?.updated_message_delete_timer
                    // createdAt and stoppedAt are stored as text and parsed here. A missing or
                    // non-numeric value becomes 0, which then fails the start > 0 test below.
                    val startTime = tmp?.attachment?.callGroup?.createdAt?.toLongOrNull() ?: 0L
                    val endTime = tmp?.attachment?.callGroup?.stoppedAt?.toLongOrNull() ?: 0L
                    val pushAllUin = tmp?.attachment?.pushAllUins
                    val callGroup = tmp?.attachment?.callGroup
                    when {
                        // Example: createdAt "100" and stoppedAt "160" pass both tests, so
                        // TimeUtils.second2String receives 60. Equal or reversed times skip this
                        // branch.
                        callGroup.isNotNull() && startTime > 0 && endTime > startTime -> {
                            val timeDuration = TimeUtils.second2String(endTime - startTime)
                            StringUtils.getString(R.string.group_call_end_call) + " (" + timeDuration + ")"
                        }
                        // Reached only when the call has no valid start/end pair; a callGroup with
                        // a null or empty invitedUins falls through to the next branches.
                        callGroup.isNotNull() && (callGroup?.invitedUins?.size ?: 0) > 0 -> {
                            // Only the first invited uin is named. A non-numeric uin is looked up
                            // as id 0. If the lookup fails or the user has no display name, the
                            // text falls back to unknown_group_call_user.
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.group_call_invite_message,
                                    userNameSender,
                                    groupRepository.getUserById(tmp?.attachment?.callGroup?.invitedUins?.get(0)?.toLongOrNull()
                                        ?: 0L)?.getDisplayName ?: StringUtils.getString(R.string.unknown_group_call_user)
                                )
                            )
                        }
                        // A timer value of 0 picks the clear strings; any other value is passed
                        // into the set strings. The owner's id is compared with the stored user id
                        // to choose between the "me" and "another" wording.
                        updated_message_delete_timer.isNotNull() -> {
                            when {
                                updated_message_delete_timer != 0 -> {
                                    if (tmp?.owner?.id == preferencesHelperImpl.getUserId) {
                                        AppUtils.getSpannedText(
                                            StringUtils.getString(
                                                R.string.last_message_me_set_time_out_of_secret_chat,
                                                tmp?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user),
                                                tmp?.attachment?.updated_message_delete_timer
                                            )
                                        )
                                    } else {
                                        AppUtils.getSpannedText(
                                            StringUtils.getString(
                                                R.string.last_message_another_set_time_out_of_secret_chat,
                                                tmp?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user),
                                                tmp?.attachment?.updated_message_delete_timer
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    if (tmp?.owner?.id == preferencesHelperImpl.getUserId) {
                                        AppUtils.getSpannedText(
                                            StringUtils.getString(
                                                R.string.last_message_me_clear_time_out_of_secret_chat,
                                                tmp?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                                            )
                                        )
                                    } else {
                                        AppUtils.getSpannedText(
                                            StringUtils.getString(
                                                R.string.last_message_another_clear_time_out_of_secret_chat,
                                                tmp?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // This combined check must come before the two single-field checks.
                        // Otherwise a message that changes both would be shown as an avatar-only
                        // or name-only change. In these three branches, type 4 groups get the
                        // _channel wording.
                        updatedGroupAvatar.isNotNull() && updatedGroupName.isNotNull() -> {
                            if (group.type == 4)
                                AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_update_avatar_and_name_channel, userNameSender))
                            else
                                AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_update_avatar_and_name, userNameSender))
                        }
                        updatedGroupAvatar.isNotNull() -> {
                            if (group.type == 4)
                                AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_update_avatar_channel, userNameSender))
                            else
                                AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_update_avatar, userNameSender))
                        }
                        updatedGroupName.isNotNull() -> {
                            if (group.type == 4)
                                AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_update_channel, userNameSender, updatedGroupName))
                            else
                                AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_update_group, userNameSender, updatedGroupName))
                        }
                        // The branches for added, removed, new owner, added admin and removed
                        // admin name the affected users through tmp.messageUpdate, not through the
                        // attachment uins. They fall back to unknown_user when messageUpdate is
                        // null. The uins only decide which branch is taken.
                        uinsAdd.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_group_update_add,
                                    userNameSender,
                                    tmp?.messageUpdate ?: StringUtils.getString(R.string.unknown_user)
                                )
                            )
                        }
                        uinsRemove.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_group_update_remove,
                                    userNameSender,
                                    tmp?.messageUpdate ?: StringUtils.getString(R.string.unknown_user)
                                )
                            )
                        }
                        ownerUin.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_group_update_change_owner,
                                    userNameSender,
                                    tmp?.messageUpdate ?: StringUtils.getString(R.string.unknown_user)
                                )
                            )
                        }
                        // Only the first uin is used, and it is looked up in group.members. A
                        // non-numeric uin is looked up as 0. A uin that is not in the member list
                        // gives unknown_user, even when it is the current user. Group type 2 uses
                        // the group-link text; every other type uses the channel-link text.
                        pushAllUin != null && pushAllUin.isNotEmpty() -> {
                            val userId = pushAllUin[0].toLongOrNull() ?: 0L
                            val member = group.members?.find { it.id == userId }
                            val userName = member?.let {
                                if (userId == preferencesHelperImpl.getUserId)
                                    String.format(StringUtils.getString(R.string.text_message_user_is_you), member.getDisplayName)
                                else member.getDisplayName
                            } ?: StringUtils.getString(R.string.unknown_user)
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    if (group.type == 2) R.string.message_first_follow_group_link else R.string.message_first_follow_channel_link,
                                    userName
                                )
                            )
                        }
                        pinMessage.isNotNull() -> {
                            // The !! depends on the isNotNull test just above. AppUtils builds the
                            // pinned text from the group's members and the pin data; the unpin
                            // branch below does the same.
                            val contentPin = AppUtils.getContentPinMessage(group.members, pinMessage!!)
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_pin_messasge,
                                    userNameSender,
                                    contentPin
                                )
                            )
                        }
                        unPinMessage.isNotNull() -> {
                            val contentPin = AppUtils.getContentPinMessage(group.members, unPinMessage!!)
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_unpin_messasge,
                                    userNameSender,
                                    contentPin
                                )
                            )
                        }
                        unPinAllMessage.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_unpin_all_messasge,
                                    userNameSender
                                )
                            )
                        }
                        addedAdminUins.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_group_update_add_admin,
                                    userNameSender,
                                    tmp?.messageUpdate ?: StringUtils.getString(R.string.unknown_user)
                                )
                            )
                        }
                        removedAdminUin.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_group_update_remove_admin,
                                    userNameSender,
                                    tmp?.messageUpdate ?: StringUtils.getString(R.string.unknown_user)
                                )
                            )
                        }
                        // splashBackground is read from the group, not from the attachment. So any
                        // type 6 message in a group that has a background, and that matches none
                        // of the earlier fields, gets this text.
                        splashBackground.isNotNull() -> {
                            AppUtils.getSpannedText(
                                StringUtils.getString(
                                    R.string.message_first_group_update_background, userNameSender
                                )
                            )
                        }
                        else -> {
                            // Reached when no attachment field matched. The text then depends only
                            // on the group type, and an empty string is passed as the second
                            // format argument.
                            when (group.type) {
                                4 -> AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_update_channel, userNameSender, ""))
                                2 -> AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_update_group, userNameSender, ""))
                                else -> AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_update_conversation, userNameSender, ""))
                            }
                        }
                    }
                }

                // Screenshot notice: the current user gets a fixed text without a name, and anyone
                // else is named by display name or unknown_user.
                tmp?.type == 13 -> {
                    if (tmp?.owner?.id == preferencesHelperImpl.getUserId) {
                        AppUtils.getSpannedText(StringUtils.getString(R.string.me_message_capture_screenshot))
                    } else {
                        AppUtils.getSpannedText(
                            StringUtils.getString(
                                R.string.message_capture_screenshot,
                                tmp?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                            )
                        )
                    }
                }

                // Type 7 is worded as an unfollow in type 4 groups and as leaving in all others.
                tmp?.type == 7 -> {
                    if (group.type == 4)
                        AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_unfollow_channel, userNameSender))
                    else
                        AppUtils.getSpannedText(StringUtils.getString(R.string.message_first_group_leave, userNameSender))
                }

                // Group types 1, 3 and 4 build their own creation texts; every other type uses the
                // sender label. tmp is non-null here, so the calls on it without the safe operator
                // are fine.
                tmp?.type == 5 -> {
                    val txtAdmin = if (group.type == 1 || group.type == 3 || group.type == 4) {
                        if (group.type == 4) {
                            // tmp.content still holds the original text at this point. The run
                            // block is evaluated before its result is assigned, so the preview has
                            // not replaced it yet. A null content falls back to text_channel.
                            StringUtils.getString(
                                R.string.message_first_channel_created,
                                if (tmp.content.isNull())
                                    StringUtils.getString(R.string.text_channel)
                                else {
                                    tmp.content
                                }
                            )
                        } else {
                            // The first member whose id differs from the message owner's. It is
                            // null when members is null or every member has the owner's id.
                            val firstUserInMember = group.members?.find {
                                it.id != tmp.owner?.id
                            }

                            if (group.type == 1) {
                                when {
                                    // This compares against currentId, not the stored user id. The
                                    // owner sees the partner's name, and anyone else sees the
                                    // owner's name as found in members. If that lookup fails,
                                    // unknown_user is used.
                                    tmp.owner?.id == currentId -> StringUtils.getString(
                                        R.string.message_first_created_secret_Chat_owner,
                                        firstUserInMember?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                                    )
                                    else -> {
                                        val owner = group.members?.find { user ->
                                            user.id == tmp.owner?.id
                                        }
                                        StringUtils.getString(
                                            R.string.message_first_created_secret_Chat_partner,
                                            owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                                        )
                                    }
                                }
                            } else {
                                // Type 3 names the first member who is not the owner.
                                StringUtils.getString(R.string.message_first_created, firstUserInMember?.getDisplayName ?: StringUtils.getString(R.string.unknown_user))
                            }

                        }
                    } else {
                        StringUtils.getString(R.string.message_first_group_created, userNameSender)
                    }
                    AppUtils.getSpannedText(txtAdmin)
                }

                else -> {
                    // Ordinary messages use their display content unchanged.
                    tmp?.getDisplayContent
                }
            }
        }.toString()
        // Every listener is given item, the original group, so callbacks never see the preview
        // text written into the copy.
        ClickUtils.applySingleDebouncing(binding.layoutGroup) {
            groupClick(item)
        }
        // More acts only while the swipe menu is open, and it closes the menu before calling
        // moreClick. Remove below checks the same state but leaves the menu open.
        binding.actionMore.clickDebounce {
            if (binding.swipeLayout.isOpen) {
                binding.swipeLayout.closeMenu()
                moreClick(item)
            }
        }
        binding.actionRemove.clickDebounce {
            if (binding.swipeLayout.isOpen) removeClick(item)
        }
    }

    /**
     * Controls how the list is updated: rows are matched by id, and a matched row is bound again
     * when any of the listed fields changes.
     */
    private class GroupDiff : DiffUtil.ItemCallback<NeGroup>() {
        override fun areItemsTheSame(oldItem: NeGroup, newItem: NeGroup): Boolean {
            val oldValue = oldItem
            val newValue = newItem
            // The group id alone identifies a row. A different id is handled as one row removed
            // and another inserted.
            return oldValue.id == newValue.id
        }

        override fun areContentsTheSame(oldItem: NeGroup, newItem: NeGroup): Boolean {
            val oldValue = oldItem
            val newValue = newItem
            // Only these fields cause a matched row to be bound again. lastSosMessages is compared
            // by size only, and owner by id only. Fields not listed here, such as type or
            // background, do not trigger a redraw on their own. The last message's status is also
            // compared on its own, next to the full lastMessage check.
            return (oldValue.getDisplayName == newValue.getDisplayName
                    && oldValue.getDisplayAvatar == newValue.getDisplayAvatar
                    && oldValue.lastMessage == newValue.lastMessage
                    && oldValue.isOnline == newValue.isOnline
                    && oldValue.isPin == newValue.isPin
                    && oldValue.lastSosMessages?.size == newValue.lastSosMessages?.size
                    && oldValue.description == newValue.description
                    && oldValue.members == newValue.members
                    && oldValue.isMute == newValue.isMute
                    && oldValue.owner?.id == newValue.owner?.id
                    && oldValue.unReadCount == newValue.unReadCount
                    && oldValue.lastMessage?.status == newValue.lastMessage?.status)
        }
    }

}
