/*
 * Callback that delivers two sticker results of type T: the default set and a further set.
 */
package com.pribelia.lite.util

interface CallbackStickerResult<T> {
    fun callBackDefaultStickerSuccess(result: T)
    fun callBackMoreStickerSuccess(result: T)

}
