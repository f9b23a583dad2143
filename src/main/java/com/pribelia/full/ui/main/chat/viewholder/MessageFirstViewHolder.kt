/*
 * Builds the text of a system-event row in a chat list, such as a chat being created, a member
 * leaving, a screenshot being taken or a group being updated, and shows it in the row's first-text
 * view. The adapter calls bind with a message, a secret-chat flag and the member list. bind
 * chooses a wording from the message type, then from the chat's group type, and for update events
 * from whichever attachment field it checks first. Names and other text go through HTML encoding
 * before AppUtils.getSpannedText turns the formatted resource string into styled text.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemFirstMessageBinding
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils

/**
 * Holds the chat's groupType and the viewer's userID, which are compared against each message
 * owner to pick first-person or third-person wording. groupRepository is used only to look up the
 * name of the first user invited to a group call.
 */
class MessageFirstViewHolder(
    private val _binding: ItemFirstMessageBinding, private val groupType: Int,
    private val userID: Long, private val groupRepository: GroupRepository
) : BaseViewHolder<ViewDataBinding>(_binding) {

    // Formats a string resource with HTML-encoded text arguments and renders it as spanned text
    private fun Context.getFormattedString(resId: Int, args: Array<out Any?>) =
        AppUtils.getSpannedText(
            getString(
                resId,
                *args.map { if (it is CharSequence) TextUtils.htmlEncode(it.toString()) else it }.toTypedArray()
            )
        )

    /**
     * Stores the message on the binding and assigns exactly one CharSequence to txtFirstText.
     * Because a recycled holder is rebound, every branch of the when below has to produce a value
     * so that text from a previous row is not left behind. members can be null, and every lookup
     * in it falls back to the unknown-user string.
     */
    fun bind(message: NeMessage, isSecretChat: Boolean, members: List<NeUser>?) {
        _binding.item = message
        val context = _binding.root.context
        // A message with no owner gives a null id, so it counts as mine only if userID could equal
        // null, which a Long cannot. Such a message is therefore always treated as someone else's.
        val isMine = message.owner?.id == userID

        // actorName is the subject of most sentences below. For the viewer's own message the "you"
        // template is filled with the viewer's display name. For anyone else it is the plain
        // display name, or the unknown-user string when there is no owner or name.
        var actorName = if (isMine)
            context.resources.getString(R.string.text_message_user_is_you).format(message.owner?.getDisplayName)
        else
            message.owner?.getDisplayName ?: context.resources.getString(R.string.unknown_user)

        // Message types: 5 = created, 13 = screenshot captured, 7 = left, 6 = group updated.
        // Group types: 1 = secret chat, 2 = group, 4 = channel.
        _binding.txtFirstText.text = when (message.type) {
            // Chat created. The wording depends first on the isSecretChat flag and then on the
            // groupType passed to the constructor.
            5 -> {
                if (isSecretChat) {
                    // Same test as isMine, recomputed here.
                    val isCreator = message.owner?.id == userID
                    // A partner sees the creator's name, everyone else sees the first other member
                    val userName = (if (groupType == 1 && !isCreator) members?.find { it.id == message.owner?.id }
                    else members?.find { it.id != message.owner?.id })?.getDisplayName
                        ?: context.getString(R.string.unknown_user)
                    // Only groupType 1 gets the secret-chat owner or partner strings. Other group
                    // types with the secret flag set fall back to the generic created string.
                    context.getFormattedString(
                        when {
                            groupType == 1 && isCreator -> R.string.message_first_created_secret_Chat_owner
                            groupType == 1 -> R.string.message_first_created_secret_Chat_partner
                            else -> R.string.message_first_created
                        }, arrayOf(userName)
                    )
                } else {
                    // Channel creation shows the message content rather than a person's name. The
                    // channel text resource is used when the content is null.
                    if (groupType == 4) {
                        val content =
                            if (message.content.isNull()) StringUtils.getString(R.string.text_channel) else message.content

                        context.getFormattedString(
                            R.string.message_first_channel_created, arrayOf(
                                content
                            )
                        )
                    } else {
                        // Any other non-secret group names the creator through actorName.
                        context.getFormattedString(
                            R.string.message_first_group_created, arrayOf(
                                actorName
                            )
                        )
                    }
                }
            }
            // Screenshot event.
            13 -> {
                val isOwnMessage = message.owner?.id == userID
                if (isOwnMessage) {
                    // The viewer's own screenshot uses a fixed string with no name argument.
                    // Others encode the owner's name by hand, because this path calls StringUtils
                    // directly instead of getFormattedString.
                    AppUtils.getSpannedText(StringUtils.getString(R.string.me_message_capture_screenshot))
                } else {
                    AppUtils.getSpannedText(
                        StringUtils.getString(
                            R.string.message_capture_screenshot,
                            TextUtils.htmlEncode(message.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user))
                        )
                    )
                }
            }
            // Leaving uses the unfollow wording for channels (groupType 4) and the leave wording
            // for every other group type.
            7 -> {
                if (groupType == 4) {
                    context.getFormattedString(
                        R.string.message_first_unfollow_channel, arrayOf(
                            actorName
                        )
                    )
                } else {
                    context.getFormattedString(
                        R.string.message_first_group_leave, arrayOf(
                            actorName
                        )
                    )
                }
            }
            // All attachment fields are read up front. A null attachment makes every one of them
            // null and both call timestamps 0, so no condition below matches and control reaches
            // the final else.
            6 -> {
                val updatedGroupAvatar = message.attachment?.updatedGroupAvatar
                val updatedGroupName = message.attachment?.updatedGroupName
                val updatedGroupBackground = message.attachment?.updatedGroupBackground
                val addedUins = message.attachment?.addedUins
                val removedUin = message.attachment?.removedUin
                val ownerUin = message.attachment?.ownerUin
                val pinMessage = message.attachment?.pin_message
                val unPinMessage = message.attachment?.unpin_message
                val unPinAll = message.attachment?.unpin_all_message
                val addedAdminUins = message.attachment?.addedAdminUins
                val removedAdminUin = message.attachment?.removedAdminUin
                val updatedMessageDeleteTimer = message.attachment?.updated_message_delete_timer
                // Timestamps arrive as strings. A missing or non-numeric value becomes 0, which
                // fails the createAt > 0 check.
                val createAt = message.attachment?.callGroup?.createdAt?.toLongOrNull() ?: 0L
                val stoppedAt = message.attachment?.callGroup?.stoppedAt?.toLongOrNull() ?: 0L
                val pushAllUins = message.attachment?.pushAllUins
                val callGroup = message.attachment?.callGroup
                // The first true condition wins, so order decides the wording when an attachment
                // carries several fields. For example, avatar plus name must be tested before
                // avatar alone or name alone.
                when {
                    // A finished call needs a start after zero and an end strictly later. With
                    // createdAt "1000" and stoppedAt "1065", the difference 65 is passed to
                    // second2String and the result is shown in parentheses after the end-call
                    // text. This branch returns a plain String without spans.
                    callGroup.isNotNull() &&
                            createAt > 0 &&
                            stoppedAt > createAt -> {
                        val timeCall =
                            TimeUtils.second2String(stoppedAt - createAt)
                        StringUtils.getString(com.pribelia.lite.R.string.group_call_end_call) + " (" + timeCall + ")"
                    }

                    // A call with no valid end but at least one invitee is shown as an invitation.
                    // Only the first invitee is named.
                    callGroup.isNotNull() && (callGroup?.invitedUins?.size ?: 0) > 0 -> {
                        // An unparsable id looks up user 0L. A null user or a null display name
                        // gives the unknown-call-user string.
                        val uidUnknown =
                            groupRepository.getUserById(
                                message.attachment?.callGroup?.invitedUins?.get(
                                    0
                                )?.toLongOrNull() ?: 0L
                            )?.getDisplayName
                                ?: StringUtils.getString(com.pribelia.lite.R.string.unknown_group_call_user)
                        AppUtils.getSpannedText(
                            StringUtils.getString(
                                R.string.group_call_invite_message,
                                TextUtils.htmlEncode(actorName), TextUtils.htmlEncode(uidUnknown)
                            )
                        )
                    }


                    // A non-null timer means the auto-delete setting changed. A value of 0 means
                    // it was cleared, and any other value means it was set. The set wording passes
                    // the timer number unencoded as the second format argument.
                    updatedMessageDeleteTimer != null -> {
                        if (updatedMessageDeleteTimer != 0) {
                            if (message.owner?.id == userID) {
                                AppUtils.getSpannedText(
                                    StringUtils.getString(
                                        R.string.last_message_me_set_time_out_of_secret_chat,
                                        TextUtils.htmlEncode(message.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)),
                                        message.attachment?.updated_message_delete_timer
                                    )
                                )
                            } else
                                AppUtils.getSpannedText(
                                    StringUtils.getString(
                                        R.string.last_message_another_set_time_out_of_secret_chat,
                                        TextUtils.htmlEncode(message.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)),
                                        message.attachment?.updated_message_delete_timer
                                    )
                                )
                        } else
                            if (message.owner?.id == userID) {
                                // The clear wording has no timer argument. It still chooses
                                // between the viewer's and another user's phrasing by owner id.
                                AppUtils.getSpannedText(
                                    StringUtils.getString(
                                        R.string.last_message_me_clear_time_out_of_secret_chat,
                                        TextUtils.htmlEncode(message.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user))
                                    )
                                )
                            } else
                                AppUtils.getSpannedText(
                                    StringUtils.getString(
                                        R.string.last_message_another_clear_time_out_of_secret_chat,
                                        TextUtils.htmlEncode(message.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user))
                                    )
                                )
                    }

                    // Avatar and name changed together get one combined sentence, with a channel
                    // variant for groupType 4.
                    updatedGroupAvatar.isNotNull() && updatedGroupName.isNotNull() -> {
                        if (groupType == 4) {
                            context.getFormattedString(
                                R.string.message_first_group_update_avatar_and_name_channel, arrayOf(
                                    actorName
                                )
                            )
                        } else {
                            context.getFormattedString(
                                R.string.message_first_group_update_avatar_and_name, arrayOf(
                                    actorName
                                )
                            )
                        }
                    }
                    // Reached only when the avatar changed without a name change.
                    updatedGroupAvatar.isNotNull() -> {
                        if (groupType == 4) {
                            context.getFormattedString(
                                R.string.message_first_group_update_avatar_channel, arrayOf(
                                    actorName
                                )
                            )
                        } else {
                            context.getFormattedString(
                                R.string.message_first_group_update_avatar, arrayOf(
                                    actorName
                                )
                            )
                        }
                    }
                    // The new group name is the second argument. getFormattedString HTML-encodes
                    // it because it is a CharSequence.
                    updatedGroupName.isNotNull() -> {
                        if (groupType == 4) {
                            context.getFormattedString(
                                R.string.message_first_group_update_channel, arrayOf(
                                    actorName,
                                    updatedGroupName
                                )
                            )
                        } else {
                            context.getFormattedString(
                                R.string.message_first_group_update_group, arrayOf(
                                    actorName,
                                    updatedGroupName
                                )
                            )
                        }
                    }
                    // For add, remove, owner-change and admin events, the affected user's name is
                    // expected in message.messageUpdate. The unknown-user string is used when it
                    // is null, because the uin fields are not resolved here.
                    addedUins.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_group_update_add, arrayOf(
                                actorName,
                                message.messageUpdate ?: binding.root.context.resources.getString(R.string.unknown_user)
                            )
                        )
                    }
                    removedUin.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_group_update_remove, arrayOf(
                                actorName,
                                message.messageUpdate ?: binding.root.context.resources.getString(R.string.unknown_user)
                            )
                        )
                    }
                    ownerUin.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_group_update_change_owner,
                            arrayOf(
                                actorName,
                                message.messageUpdate ?: binding.root.context.resources.getString(R.string.unknown_user)
                            )
                        )
                    }
                    // Joining through a link names only the first uin in the list, resolved
                    // against members. The isNullOrEmpty check lets the compiler treat pushAllUins
                    // as non-null for the indexing.
                    !pushAllUins.isNullOrEmpty() -> {
                        val pushUserId = pushAllUins[0].toLongOrNull() ?: 0L
                        val userProfile = members?.find {
                            it.id == pushUserId
                        }
                        val userName =
                            if (userProfile == null) context.resources.getString(R.string.unknown_user)
                            else {
                                // When that user is the viewer, the "you" template is filled with
                                // their name. An unknown id gives the unknown-user string.
                                if (pushUserId == userID) context.resources.getString(R.string.text_message_user_is_you).format(
                                    userProfile.getDisplayName
                                ) else userProfile.getDisplayName
                                    ?: context.resources.getString(R.string.unknown_user)
                            }

                        // Only groupType 2 uses the group-link wording. Every other type,
                        // including secret chats, gets the channel-link wording.
                        context.getFormattedString(
                            if (groupType == 2)
                                R.string.message_first_follow_group_link else R.string.message_first_follow_channel_link,

                            arrayOf(userName)
                        )
                    }
                    pinMessage.isNotNull() -> {
                        // isNotNull does not let the compiler narrow the type, so the value is
                        // forced non-null. The branch condition has already checked it. AppUtils
                        // builds a preview of the pinned content from members and that value.
                        val contentPinMessage = AppUtils.getContentPinMessage(members, pinMessage!!)
                        context.getFormattedString(
                            R.string.message_first_pin_messasge, arrayOf(
                                actorName, contentPinMessage
                            )
                        )
                    }
                    unPinMessage.isNotNull() -> {
                        // Unpinning builds the same preview from the unpin attachment.
                        val contentPinMessage = AppUtils.getContentPinMessage(members, unPinMessage!!)
                        context.getFormattedString(
                            R.string.message_first_unpin_messasge, arrayOf(
                                actorName, contentPinMessage
                            )
                        )
                    }
                    // Unpin-all carries no message, so only actorName is given.
                    unPinAll.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_unpin_all_messasge, arrayOf(
                                actorName
                            )
                        )

                    }
                    // Adding and removing an admin follow the same messageUpdate pattern as adding
                    // and removing members.
                    addedAdminUins.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_group_update_add_admin, arrayOf(
                                actorName,
                                message.messageUpdate ?: binding.root.context.resources.getString(R.string.unknown_user)
                            )
                        )
                    }
                    removedAdminUin.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_group_update_remove_admin, arrayOf(
                                actorName,
                                message.messageUpdate ?: binding.root.context.resources.getString(R.string.unknown_user)
                            )
                        )
                    }
                    // Background changes have no channel variant and name only the actor.
                    updatedGroupBackground.isNotNull() -> {
                        context.getFormattedString(
                            R.string.message_first_group_update_background, arrayOf(
                                actorName
                            )
                        )
                    }
                    else -> {
                        // Fallback for an update with none of the known fields. The second
                        // placeholder is filled with an empty string, and the wording is chosen by
                        // group type: 4 gives channel, 2 gives group, and any other value gives
                        // conversation.
                        if (groupType == 4) {
                            context.getFormattedString(
                                R.string.message_first_update_channel, arrayOf(
                                    actorName, ""
                                )
                            )
                        } else if (groupType == 2) {
                            context.getFormattedString(
                                R.string.message_first_update_group, arrayOf(
                                    actorName, ""
                                )
                            )
                        } else {
                            context.getFormattedString(
                                R.string.message_first_update_conversation, arrayOf(
                                    actorName, ""
                                )
                            )
                        }
                    }
                }

            }
            else -> {
                binding.root.context.resources.getString(R.string.unknown_user)
            }

        }
    }
}
