/*
 * Spinner drawable used as a Glide placeholder, with a 5 px stroke and 30 px radius. It takes
 * getThemeColor(R.color.colorWhite50) when useWhiteColor is set, and starts animating on the UI
 * thread, so it spins from construction whatever thread builds it.
 */
package com.pribelia.base.chat.imageloader

import android.content.Context

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.pribelia.base.chat.R
import com.blankj.utilcode.util.ThreadUtils
import com.pribelia.base.chat.util.getThemeColor

internal class CircleProgress(context: Context, useWhiteColor: Boolean = false) :
    CircularProgressDrawable(context) {

    init {
        this.apply {
            strokeWidth = 5f
            centerRadius = 30f
            if (useWhiteColor) {
                setColorSchemeColors(getThemeColor(R.color.colorWhite50))
            }
            ThreadUtils.runOnUiThread {
                start()
            }
        }
    }
}
