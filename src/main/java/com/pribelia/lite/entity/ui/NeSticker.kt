/*
 * Mutable sticker record; stickerType and sentTime start at zero rather than null.
 */
package com.pribelia.lite.entity.ui

class NeSticker {
    var id: String? = null
    var filePath: String? = null
    var name: String? = null
    var categoryId: String? = null
    var stickerType: Int? = 0
    var sentTime: Long? = 0
}
