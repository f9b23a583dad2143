/*
 * Carries contacts to add, serialized by Moshi under the "contacts" JSON key.
 */
package com.pribelia.lite.network.model.request

import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.squareup.moshi.Json

data class AddContactRequest(
    @Json(name = "contacts") val contacts: List<ContactInfo>,
)
