/*
 * Models the reply to creating a file: metadata about the stored file plus a nested blod_object
 * carrying a method, a params string and form data typed as UploadFormData. Moshi fills each
 * property from the JSON key named in its @Json annotation.
 */
package com.pribelia.lite.network.model.response

import com.pribelia.lite.network.model.request.UploadFormData
import com.squareup.moshi.Json

data class CreateFileResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "uid")
    val uid: String,
    @Json(name = "content_type")
    val content_type: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "size")
    val size: Long,
    @Json(name = "status")
    val status: String,
    @Json(name = "public")
    val `public`: Boolean,
    @Json(name = "method_request")
    val method_request: String,
    @Json(name = "set_complete_at")
    val set_complete_at: Long,
    @Json(name = "blod_object")
    val blod_object: BlodObject

) {
    /**
     * Read from the blod_object key; form_data reuses the UploadFormData model from the request
     * package.
     */
    data class BlodObject(
        @Json(name = "params")
        val params: String,
        @Json(name = "form_data")
        val form_data: UploadFormData,

        @Json(name = "method")
        val method: String
    )
}
