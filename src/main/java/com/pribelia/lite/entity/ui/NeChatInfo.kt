/*
 * Wraps a user or a group for the chat header and picks, field by field, which of the two to read.
 */
package com.pribelia.lite.entity.ui

import android.os.Parcelable
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.lite.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.parcelize.Parcelize

/**
 * What the chat header and the chat info screens show: a single user, or a group. A user, when
 * given, is what is shown; neGroup then only tells in which conversation. It is a navigation
 * argument (EditInfoFragmentArgs), so it is Parcelable.
 */
@Parcelize
class NeChatInfo(
    val neUser: NeUser? = null,
    val neGroup: NeGroup? = null
) : Parcelable {
    /**
     * Group-only form; isGroup is then true whenever neGroup is non-null.
     */
    constructor(neGroup: NeGroup?) : this(null, neGroup)

    val isGroup: Boolean
        get() = neUser == null && neGroup != null

    /**
     * NeUser.getDisplayName is never null, so when a user is set the group's name is never used.
     */
    val getDisplayName: String?
        get() = neUser?.getDisplayName ?: neGroup?.getDisplayName

    /**
     * Unlike the name, a user with no avatar gives null here and does not fall back to the group's
     * avatar.
     */
    val getDisplayAvatar: String?
        get() = if (neUser != null) neUser.getDisplayAvatar else neGroup?.getDisplayAvatar

    val phoneNumber: String?
        get() = neUser?.getPhone

    /**
     * The member count for a group, otherwise whether the user is online.
     */
    val getTotalMemberAndStatusOnline: String
        get() = if (isGroup) {
            // A group whose members list is null shows a count of 0.
            StringUtils.getString(R.string.str_total_member, neGroup?.members?.size ?: 0)
        } else {
            StringUtils.getString(
                if (neUser?.isOnline == true) R.string.str_online_status else R.string.str_offline_status
            )
        }
}
