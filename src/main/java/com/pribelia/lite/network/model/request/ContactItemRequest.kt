/*
 * Plain holder with no @Json names; offset is mutable from 0, while limit defaults to 100.
 */
package com.pribelia.lite.network.model.request

data class ContactItemRequest(
    val udid: String = "",
    val phoneUser: String? = null,
    val compact: Int = 0,
    var offset: Int = 0,
    val limit: Int = 100,
)
