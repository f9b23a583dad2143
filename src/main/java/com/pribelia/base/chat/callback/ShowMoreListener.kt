/*
 * Kept callback that reports whether a show-more control is now open.
 */
package com.pribelia.base.chat.callback

import androidx.annotation.Keep

@Keep
interface ShowMoreListener {
    fun clickShowMore(isOpen: Boolean)
}
