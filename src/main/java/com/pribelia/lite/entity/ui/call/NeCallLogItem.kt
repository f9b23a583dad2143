/*
 * Pairs an optional call record with an optional user as one parcelable item.
 */
package com.pribelia.lite.entity.ui.call

import android.os.Parcelable
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class NeCallLogItem(
    val callLog: NeCallLog?,
    val user: NeUser?
) : Parcelable
