/*
 * Profile reply in which every field is optional and defaults to null. It is turned into the app's
 * NeUser, together with a token supplied by the caller.
 */
package com.pribelia.lite.network.model.response

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.lite.R
import com.pribelia.lite.entity.ui.user.NeUser
import com.squareup.moshi.Json

data class GetProfileResponse(
    @Json(name = "full_name")
    val full_name: String? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "Id")
    val id: String? = null,
    @Json(name = "profile_url")
    val profile_url: String? = null
) {
    /**
     * Reads from the response argument, not from this instance. A non-numeric id becomes null
     * ("42" gives 42, "abc" gives null). The username falls back from full_name to phone, then to
     * the unknown_user string resource.
     */
    fun convertToNeUser(response: GetProfileResponse, userToken: String) = NeUser(
        id = response.id?.toLongOrNull(),
        username = response.full_name ?: response.phone
        ?: StringUtils.getString(R.string.unknown_user),
        avatar = response.profile_url,
        phone = response.phone,
        token = userToken,
        email = response.email,
    )
}
