/*
 * Realm model for one group chat, keyed by groupId. It stores member, admin and block ids,
 * per-member receive and seen markers, pinned message ids and recent SOS messages, plus local
 * state such as mute, pin, unread count and background. Display name and avatar are computed from
 * stored fields on each read.
 */
package com.pribelia.lite.entity.database.group

import androidx.annotation.Keep
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.callog.DbCurrentGroupCall
import com.pribelia.lite.entity.database.message.DbSosMessageEntity
import com.pribelia.lite.entity.database.secret.DbSecret
import com.pribelia.lite.util.getFileUrl
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbGroupEntity : RealmObject {

    @PrimaryKey
    var groupId: String? = null
    var groupName: String? = null
    var groupAvatar: String? = null
    var groupDescription: String? = null
    var groupLastMessageId: String? = null
    var groupOwnerId: Long? = null
    var groupType: Int? = null
    var groupListPinMessageId = RealmList<String>()
    var groupMember = RealmList<Long?>()
    /**
     * Receive and seen markers are DbMiniMemberEntity objects, unlike the plain id lists around
     * them.
     */
    var groupReceives = RealmList<DbMiniMemberEntity>()
    var groupSeens = RealmList<DbMiniMemberEntity>()
    var groupBlocks = RealmList<Long?>()
    var groupAdministrators = RealmList<Long?>()
    var lastSosMessages = RealmList<DbSosMessageEntity>()

    var isMute = false
    var isPin = false
    var unreadMessageCount = 0
    var dbSecret: DbSecret? = null
    var timeOut: Int? = null
    var getPartnersName: String = ""
    var groupLocalBackground: String? = null
    var isBackgroundUpdated = false
    var groupBackground: String? = null
    var dbCurrentGroupCall: DbCurrentGroupCall? = null

    /**
     * Realm needs a no-argument constructor; this one resets every list and the partner name to
     * empty, repeating the property initializers.
     */
    constructor() {
        groupListPinMessageId = RealmList()
        groupMember = RealmList()
        groupReceives = RealmList()
        groupSeens = RealmList()
        groupBlocks = RealmList()
        groupAdministrators = RealmList()
        lastSosMessages = RealmList()
        getPartnersName = ""
    }

    override fun toString(): String {
        // Only the first receive marker is printed, and both derived display properties are
        // evaluated while building the text.
        return "DbGroupEntity(groupId=$groupId, groupName=$groupName, groupAvatar=$groupAvatar, groupType=$groupType, groupLastMessageId=$groupLastMessageId, groupOwnerId=$groupOwnerId, groupMember=$groupMember, groupReceives=${groupReceives.firstOrNull()}, groupSeens=$groupSeens, groupBlocks=$groupBlocks, groupDescription=$groupDescription, isMute=$isMute, isPin=$isPin, unreadMessageCount=$unreadMessageCount, dbSecret=$dbSecret, timeOut=$timeOut, getPartnersName='$getPartnersName', getDisplayAvatar=$getDisplayAvatar, getDisplayName='$getDisplayName')"
    }


    /**
     * A null or empty groupName falls back to getPartnersName, so groupName "" with partner name
     * "Team" shows "Team".
     */
    val getDisplayName: String
        get() = if (groupName.isNullOrEmpty()) getPartnersName else groupName ?: StringUtils.getString(R.string.unknown_user)

    /**
     * Null when groupAvatar is null; otherwise the stored value passed through getFileUrl.
     */
    val getDisplayAvatar: String?
        get() = groupAvatar?.getFileUrl()
}
