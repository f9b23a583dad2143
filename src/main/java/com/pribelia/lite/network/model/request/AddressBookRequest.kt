/*
 * Address book body for Moshi: the contact list, a udid string and an integer force field.
 */
package com.pribelia.lite.network.model.request

import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.squareup.moshi.Json

data class AddressBookRequest(
    @Json(name = "contacts") val contacts: List<ContactInfo>,
    @Json(name = "udid") val udid: String,
    @Json(name = "force") val force: Int

)
