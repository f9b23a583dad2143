/*
 * Moshi request body that sends the sticker id list under stickers_id.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class UpdateListStickersRequest(
    @Json(name = "stickers_id")
    val stickerIds: List<Int>?
)
