/*
 * Error payload whose nullable Code and Message properties map the capitalised JSON keys.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class ErrorMessageResponse(
    @Json(name = "Code")
    val Code: Int?,
    @Json(name = "Message")
    val Message: String?
)
