/*
 * Parcelable member entry; only seenAt is a var, so it can change after creation.
 */
package com.pribelia.lite.entity.ui.group

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NeMiniMember(
    val id: Long? = null,
    val messageId: String? = null,
    var seenAt: String? = null
) : Parcelable
