/*
 * Turns a stored file id into a full CDN address, either the general file base or the sticker
 * base. Ids that already carry the base pass through unchanged, and empty ones return null.
 */
package com.pribelia.lite.util

import com.pribelia.lite.config.EndPoint

fun getFileUrl(fileId: String?): String? {
    // Null, blank, the bare base, base + "/" and base + "/null" all count as no file, so an id
    // saved as the text null yields null rather than a broken link.
    if (fileId.isNullOrBlank() || (fileId == EndPoint.URL_CDN + "/null" || fileId == EndPoint.URL_CDN + "/" || fileId == EndPoint.URL_CDN)) {
        return null
    }
    if (fileId.startsWith(EndPoint.URL_CDN)) return fileId
    // A bare id "abc" becomes URL_CDN + "/abc".
    return "${EndPoint.URL_CDN}/$fileId"
}

fun getStickerUrl(fileId: String?): String? {
    // Same rules as getFileUrl, checked against the sticker base.
    if (fileId.isNullOrBlank() || (fileId == EndPoint.URL_STICKER_CDN + "/null" || fileId == EndPoint.URL_STICKER_CDN + "/" || fileId == EndPoint.URL_STICKER_CDN)) {
        return null
    }
    if (fileId.startsWith(EndPoint.URL_STICKER_CDN)) return fileId
    return "${EndPoint.URL_STICKER_CDN}/$fileId"
}

/**
 * Receiver form of getFileUrl, for callers that write id.getFileUrl().
 */
@JvmName("fileUrlOf")
fun String?.getFileUrl(): String? = getFileUrl(this)

/**
 * Receiver form of getStickerUrl, for callers that write id.getStickerUrl().
 */
@JvmName("stickerUrlOf")
fun String?.getStickerUrl(): String? = getStickerUrl(this)
