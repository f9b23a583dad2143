package com.pribelia.lite.entity.ui.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An SOS live location still running in a group, and the user who started it.
 */
@Parcelize
data class NeSosMessage(
    var messageId: String? = null,
    var requestUin: String? = null
) : Parcelable
