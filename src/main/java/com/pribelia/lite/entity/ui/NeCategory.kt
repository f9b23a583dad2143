/*
 * Mutable holder for a sticker category: its stickers, type, server id, position and image URLs,
 * all set after construction.
 */
package com.pribelia.lite.entity.ui

class NeCategory {
    var id: String? = null
    var name: String? = null
    var updatedAt: Int = 0
    var stickers: MutableList<NeSticker>? = null
    var stickerType: Int? = null
    var serverId: Int? = null
    var isDefault: Boolean = false
    var localPosition: Int? = null
    var imageUrl: String? = null
    private var introUrl: String? = null

    var thumbnail: String? = null

}
