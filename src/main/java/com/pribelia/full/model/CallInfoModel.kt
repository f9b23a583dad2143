/*
 * Parcelable holder pairing an NeGroup with an optional NeCallLog and a flag marking call-log
 * origin.
 */
package com.pribelia.full.model

import android.os.Parcelable
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallInfoModel(
    var neGroup: NeGroup,
    val neCallLog: NeCallLog? = null,
    var isFromCallLog: Boolean = false
): Parcelable
