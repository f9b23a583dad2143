/*
 * Holds a server error's code and message, read from capitalised JSON keys.
 */
package com.pribelia.lite.socket.response

import com.squareup.moshi.Json

data class ErrorMessageResponse(

    @Json(name = "Code")
    private val Code: Int?,

    @Json(name = "Message")
    private val Message: String?
)
