/*
 * Wraps the address_book list of DeletedContact entries.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class DeletedContactResponse(
    @Json(name = "address_book") val addressBook: List<DeletedContact>?
) {
    /**
     * Prints only the phones, or "ContactResponse = null" when the list is missing.
     */
    override fun toString(): String {
        return "ContactResponse = ${addressBook?.map { it.phone }}"
    }
}
