/*
 * Parcelable block-list entry pairing a non-null uin with a non-null group id.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockListItem (
    @Json(name = "uin") val uin: String,
    @Json(name ="group_id") val groupId: String
): Parcelable
