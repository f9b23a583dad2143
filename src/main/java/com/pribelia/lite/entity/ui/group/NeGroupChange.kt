/*
 * Parcelable pair of a group id and an integer action code.
 */
package com.pribelia.lite.entity.ui.group

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NeGroupChange(
    val groupId: Long,
    val action: Int
) : Parcelable
