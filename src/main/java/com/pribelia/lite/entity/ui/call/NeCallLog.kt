/*
 * Holds one call record that can be passed through a Parcel, with every field optional so that
 * partial data still builds a record. The raw avatar path stays private and is read through a
 * getter that resolves it to a file URL, and a missing partner name falls back to a string
 * resource.
 */
package com.pribelia.lite.entity.ui.call

import android.os.Parcelable
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.lite.R
import com.pribelia.lite.util.getFileUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class NeCallLog(
    val callId: String? = null,
    val groupId: String? = null,
    val mediaType: Int? = null,
    val callerId: String? = null,
    val calleeIds: List<String>? = null,
    val acceptIds: List<String>? = null,
    val startAt: Long? = null,
    val stopAt: Long? = null,
    val createAt: Long? = null,
    val partnerName: String? = null,
    private val partnerAvatar: String? = null,
    val acceptAt: Long? = null,
    val connectedAt: Long? = null,
    val isMissCall: Boolean = false,
    var groupNum: Long = 0,
    var callLogGroup: List<NeCallLog> = emptyList()
) : Parcelable {
    val getPartnerAvatar: String?
        get() = partnerAvatar?.getFileUrl()

    val getPartnerName: String
        get() = partnerName ?: StringUtils.getString(R.string.unknown_user)

    /**
     * Prints only a few identifying fields, plus the partner name after that fallback is applied.
     */
    override fun toString(): String {
        return "NeCallLog(callId=$callId, createAt=$createAt, isMissCall=$isMissCall, getPartnerName='$getPartnerName')"
    }
}
