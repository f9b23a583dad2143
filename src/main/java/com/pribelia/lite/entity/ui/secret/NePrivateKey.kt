package com.pribelia.lite.entity.ui.secret

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This device's own secret-chat key pairs, Base64 encoded, kept in preferences so they survive a
 * restart. pRegisterId is the registration id the signal store was created with.
 */
@Parcelize
data class NePrivateKey(
    var pPublic: String? = null,
    var pPrivate: String? = null,
    var pIdentity: String? = null,
    var pOneTimePublic: String? = null,
    var pOneTimePrivate: String? = null,
    var pRegisterId: Int? = null
) : Parcelable
