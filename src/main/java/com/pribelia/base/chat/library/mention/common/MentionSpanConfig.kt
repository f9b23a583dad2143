/*
 * Holds the color constants for mention spans; only the normal text and background colors are
 * public, while the selected ones stay private.
 */
package com.pribelia.base.chat.library.mention.common

import android.graphics.Color
import androidx.annotation.ColorInt

object MentionSpanConfig {
    @ColorInt
    private val SELECTED_TEXT_COLOR = Color.WHITE

    @ColorInt
    val NORMAL_TEXT_COLOR = Color.parseColor("#00a0dc")

    @ColorInt
    private val SELECTED_TEXT_BACKGROUND_COLOR = Color.parseColor("#0077b5")

    @ColorInt
    val NORMAL_TEXT_BACKGROUND_COLOR = Color.TRANSPARENT
}
