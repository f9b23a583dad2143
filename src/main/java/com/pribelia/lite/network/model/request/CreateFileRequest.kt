/*
 * Describes a file to create, with its name, content type, public flag and size, serialized by
 * Moshi under matching JSON keys.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class CreateFileRequest(
    @Json(name = "name")
    val name: String,
    @Json(name = "content_type")
    val content_type: String,
    @Json(name = "public")
    val public: Boolean,
    @Json(name = "size")
    val size: Long
) {
    // String values are shown in single quotes
    override fun toString(): String {
        // Overrides the data class default, which prints every field but leaves strings unquoted.
        return "CreateFileRequest(name='$name', content_type='$content_type', public=$public, size=$size)"
    }
}
