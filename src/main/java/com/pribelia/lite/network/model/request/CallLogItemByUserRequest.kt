/*
 * Holds one mutable relateUid, empty by default, with no Moshi @Json names.
 */
package com.pribelia.lite.network.model.request

data class CallLogItemByUserRequest(
    var relateUid: String = "",
)
