/*
 * Carries sticker ids from stickers_id and stays null when that key is absent.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

class CurrentStickerResponse {
    @Json(name = "stickers_id")
    var stickerIds: List<Int>? = null
        private set
}
