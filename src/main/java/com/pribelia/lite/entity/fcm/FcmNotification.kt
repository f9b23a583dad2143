/*
 * A Parcelable holds the sender, group, text, secret and group-call details for a notification,
 * and most fields are var so callers can change them later.
 */
package com.pribelia.lite.entity.fcm

import android.os.Parcelable
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.util.getFileUrl
import kotlinx.parcelize.Parcelize

@Parcelize
class FcmNotification(
    var type: Int = 0,
    var title: String = "",
    var image: String? = null,
    var group_id: Long = 0,
    var isFcm: Boolean = true,
    var mSenderUin: Long = 0,
    var group_type: Int = 2,
    var name: String = "",
    var content: String = "",
    var secret: Secret? = null,
    var messageType: Int = -1,
    val groupCallId: String? = null,
    val messageId: String? = null,
    var invitedGroupCallId: List<String>? = null,
    var isCallSuccess: Boolean? = null
) : Parcelable {

    /**
     * Each read passes image through getFileUrl, and the result is null when image is null.
     */
    val getDisplayAvatar
        get() = image?.let { getFileUrl(it) }

    /**
     * This only sets isFcm to false, so a repeated call changes nothing.
     */
    fun setFcm() {
        isFcm = false
    }

    /**
     * The text leaves out name, isFcm, messageType and all the group-call fields.
     */
    override fun toString(): String {
        return "FcmNotification(type=$type, title='$title', image=$image, group_id=$group_id, mSenderUin=$mSenderUin, group_type=$group_type, content='$content', secret=$secret)"
    }
}
