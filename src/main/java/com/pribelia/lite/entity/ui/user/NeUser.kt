/*
 * Holds a user for display and derives the shown name, avatar and online label, falling back to
 * the phone and then to an unknown-user string. isBlocked sits outside the constructor, so copy(),
 * equals and parcelling all ignore it.
 */
package com.pribelia.lite.entity.ui.user

import android.os.Parcelable
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.lite.R
import com.pribelia.lite.util.getFileUrl
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A user or contact as the screens show it. id is the user's uin; colorInGroup is the colour
 * picked for the sender name in group chats.
 */
@Parcelize
data class NeUser(
    var id: Long? = null,
    var username: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var token: String? = null,
    var colorInGroup: Int? = null,
    var isOnline: Boolean? = null,
    var isRegistered: Boolean? = null,
    var isDeleted: Boolean = false,
    var lastSeenAt: Long? = null
) : Parcelable {

    /**
     * Name, else phone; null when the user has neither.
     */
    val getDisplayNameNull: String?
        get() = username?.takeIf { it.isNotBlank() } ?: phone

    /**
     * Never null: a user with a blank username and no phone, for example, shows the unknown-user
     * string.
     */
    val getDisplayName: String
        get() = getDisplayNameNull ?: StringUtils.getString(R.string.unknown_user)

    /**
     * Null when avatar is null; otherwise the value from getFileUrl.
     */
    val getDisplayAvatar: String?
        get() = avatar?.getFileUrl()

    val getPhone: String?
        get() = phone

    /**
     * A null isOnline reads as offline.
     */
    val getStatusOnline: String
        get() = StringUtils.getString(
            if (isOnline == true) R.string.str_online_status else R.string.str_offline_status
        )

    /** Set on contact lists when the one-to-one chat with this user has blockers; not parcelled. */
    @IgnoredOnParcel
    var isBlocked: Boolean = false
}
