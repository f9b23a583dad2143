/*
 * Describes a sticker catalogue payload for Moshi: a version number plus a possibly null list of
 * sticker packs with ids, names, zip and thumbnail locations and flags.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class StickerResponse(
    @Json(name = "stickers") var stickers: List<StickerEntity>? = null,
    @Json(name = "version") var version: Int = 0,
    var isUpdate: Boolean = false
) {
    /**
     * The wire key "thump" fills thumbnail and "default" fills isDefault, because the Kotlin names
     * differ from the JSON keys.
     */
    data class StickerEntity(
        @Json(name = "id") var id: Int = 0,
        @Json(name = "name") var name: String? = null,
        @Json(name = "zip") var zip: String? = null,
        @Json(name = "app_id") var appId: Int = 0,
        @Json(name = "thump") var thumbnail: String? = null,
        @Json(name = "default") var isDefault: Boolean = false,
        @Json(name = "type") var stickerType: Int = 0,
        @Json(name = "intro_url") var introUrl: String? = null
    )
}
