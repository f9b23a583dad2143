/*
 * Holds a contact that Moshi maps from the JSON keys phone, name and destroy; phone is the only
 * non-nullable field.
 */
package com.pribelia.lite.entity.ui.contact

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
    @Json(name = "phone")
    val phone: String,

    @Json(name = "name")
    val name: String?,

    @Json(name = "destroy")
    val destroy: Int? = 0

) : Parcelable
