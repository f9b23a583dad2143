/*
 * Six ways to give a sticker's source, such as an asset name, a path, a URI or a URL.
 */
package com.pribelia.lite.define

enum class StickerLoadType {
    ASSET_NAME,
    PATH,
    URI,
    URL,
    STR_JSON,
    INT_RAW
}
