/*
 * Moshi payload for setting a background URL and an optional blur flag.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class UpdateBackgroundRequest(
    @Json(name = "is_blur") val is_blur : Boolean? = null,
    @Json(name = "url")  val background_url : String,
){
    override fun toString(): String {
        // Emits escaped JSON, for example {\"is_blur\":null,\"url\":\"x\"} when is_blur is unset.
        return "{\\\"is_blur\\\":${is_blur},\\\"url\\\":\\\"${background_url}\\\"}"
    }
}
