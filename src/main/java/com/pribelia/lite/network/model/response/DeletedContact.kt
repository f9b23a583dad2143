/*
 * A single contact entry in which name and phone may each be null.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class DeletedContact(
    @Json(name = "name") val name: String?,
    @Json(name = "phone") val phone: String?
) {
    /**
     * The printed label is ContactResponse, not DeletedContact.
     */
    override fun toString(): String {
        return "ContactResponse(name=$name, phone=$phone)"
    }
}
