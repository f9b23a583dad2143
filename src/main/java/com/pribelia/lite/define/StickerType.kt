/*
 * Only two sticker kinds exist: static (NORMAL) and animated (ANIMATION).
 */
package com.pribelia.lite.define

enum class StickerType {
    NORMAL, ANIMATION
}
