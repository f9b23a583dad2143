/*
 * Parses the chatBackgrounds list, in which each entry holds an integer id and a url string.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class ImageBackgroundResponse(
    @Json(name = "chatBackgrounds") val backgrounds: List<ImageBackground>,
) {
    data class ImageBackground(
        @Json(name = "id") val backgroundId: Int,
        @Json(name = "url") val backgroundUrl: String,
    )
}
