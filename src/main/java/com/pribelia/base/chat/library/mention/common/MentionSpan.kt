/*
 * A clickable span that draws mention text in MentionSpanConfig's normal colors without an
 * underline, and on click only logs its input string at error level.
 */
package com.pribelia.base.chat.library.mention.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

class MentionSpan(private val input: String) : ClickableSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = MentionSpanConfig.NORMAL_TEXT_COLOR
        tp.bgColor = MentionSpanConfig.NORMAL_TEXT_BACKGROUND_COLOR
        tp.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        Log.e("test", input)
    }

    companion object
}
