/*
 * Holds a conversation in the form the screens use and derives from it the name, avatar,
 * secret-chat flag and member id lists. All fields are mutable and the class is Parcelable, so one
 * object can be passed between screens and edited in place.
 */
package com.pribelia.lite.entity.ui.group

import android.os.Parcelable
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSosMessage
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.theme.NeBackground
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.getFileUrl
import kotlinx.parcelize.Parcelize

/**
 * A conversation as the screens show it. type: 1 = secret chat, 2 = group, 3 = one-to-one,
 * 4 = channel. mine is the id of the signed-in user the group was mapped for.
 */
@Parcelize
data class NeGroup(
    var id: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var description: String? = null,
    var type: Int? = null,
    var owner: NeUser? = null,
    var members: List<NeUser>? = null,
    var administrators: List<NeUser>? = null,
    var blockers: List<NeUser>? = null,
    var lastMessage: NeMessage? = null,
    var pinListMessage: List<NeMessage>? = null,
    var lastSosMessages: List<NeSosMessage>? = null,
    var background: NeBackground? = null,
    var localBackground: NeBackground? = null,
    var backgroundUpdated: Boolean = false,
    var partnerPublicKey: NePublicKey? = null,
    var currentGroupCall: CallGroupAttachment? = null,
    var isMute: Boolean = false,
    var isPin: Boolean = false,
    var unReadCount: Int = 0,
    var isOnline: Boolean = false,
    var mine: Long = 0L,
    var timeOut: Int? = null,
    var fcm: Boolean = false,
    var isDeletedContacts: Boolean = false,
    var isCallVideo: Boolean = false
) : Parcelable {

    /**
     * Only type 1 counts; a null type is not a secret chat.
     */
    val isSecretChat: Boolean
        get() = type == 1

    /**
     * Falls back to the unknown-user string only when name is null; an empty name is kept as it
     * is.
     */
    val getDisplayName: String
        get() = name ?: StringUtils.getString(R.string.unknown_user)

    val getDisplayAvatar: String?
        get() = avatar?.getFileUrl()

    /**
     * One entry per administrator in list order, null where a user has no id; a null list gives an
     * empty one.
     */
    val listAdministratorId: List<Long?>
        get() = administrators?.map { it.id } ?: emptyList()

    val listMemberId: List<Long?>
        get() = members?.map { it.id } ?: emptyList()

    fun isFcm(): Boolean = fcm

    /**
     * Nothing here sets the flag back to false; only a direct write to isDeletedContacts does.
     */
    fun setDeletedContacts() {
        isDeletedContacts = true
    }
}
