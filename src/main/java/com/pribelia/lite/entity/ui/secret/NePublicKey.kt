package com.pribelia.lite.entity.ui.secret

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The public half of a secret-chat partner's keys, Base64 encoded, as exchanged when a secret
 * chat starts. pUin is the partner's uin.
 */
@Parcelize
data class NePublicKey(
    var pUin: Long = 0L,
    var pDeviceId: String? = null,
    var pIdentityKey: String? = null,
    var pBaseKey: String? = null,
    var pOneTimePreKey: String? = null
) : Parcelable
