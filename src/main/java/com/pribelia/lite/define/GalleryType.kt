/*
 * Long gallery filter codes 0, 1 and 2; @Keep preserves them under code shrinking.
 */
package com.pribelia.lite.define

import androidx.annotation.Keep

@Keep
object GalleryType {
    const val GALLERY_ALL: Long = 0
    const val GALLERY_PHOTO: Long = 1
    const val GALLERY_VIDEO: Long = 2
}
