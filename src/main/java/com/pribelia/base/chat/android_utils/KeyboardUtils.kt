/*
 * Measures how much of a window the soft keyboard covers, next to utilcode's hideSoftInput. Both
 * measures compare a view's bottom with the window's visible frame. A gap no taller than the
 * status and navigation bars together counts as no keyboard. The decor measure stores the last
 * such gap in shared state and subtracts it from later readings, so it must run once while the
 * keyboard is closed before its readings exclude the bars.
 */
package com.pribelia.base.chat.android_utils

import android.app.Activity
import android.graphics.Rect
import android.view.Window
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils as UtilKeyboard
import kotlin.math.abs

/**
 * utilcode's KeyboardUtils plus the invisible-height measures it keeps private.
 */
object KeyboardUtils {

    /**
     * Baseline gap of the decor view, written only when no keyboard is seen. It is 0 until then,
     * so an early reading still includes the bars. It is shared by every window measured.
     */
    private var decorViewDelta = 0

    fun hideSoftInput(activity: Activity) = UtilKeyboard.hideSoftInput(activity)

    /**
     * Height of the decor view hidden by the keyboard; a gap no taller than the system bars counts
     * as no keyboard and becomes the baseline taken off later measures.
     */
    fun getDecorViewInvisibleHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        val delta = abs(decorView.bottom - outRect.bottom)
        if (delta <= BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight()) {
            decorViewDelta = delta
            return 0
        }
        // Example: the bars are 24 + 48 = 72 px. A closed-keyboard gap of 48 sets the baseline, so
        // a later gap of 900 returns 852.
        return delta - decorViewDelta
    }

    /**
     * Height of the content view hidden by the keyboard; 0 while the gap is no taller than the
     * system bars.
     */
    fun getContentViewInvisibleHeight(window: Window): Int {
        // Returns 0 while the window has no content view.
        val contentView = window.findViewById<android.view.View>(android.R.id.content) ?: return 0
        val outRect = Rect()
        contentView.getWindowVisibleDisplayFrame(outRect)
        val delta = abs(contentView.bottom - outRect.bottom)
        return if (delta <= BarUtils.getStatusBarHeight() + BarUtils.getNavBarHeight()) 0 else delta
    }
}
