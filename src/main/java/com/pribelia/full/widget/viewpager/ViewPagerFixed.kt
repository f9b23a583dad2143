/*
 * Lets a TouchImageView page keep horizontal drags for itself, and only lets the pager change
 * pages when the image cannot scroll further that way.
 */
package com.pribelia.full.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ortiz.touchview.TouchImageView

class ViewPagerFixed : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun canScroll(view: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return if (view is TouchImageView) {
            // The pager's drag delta is negated to match View's direction sign. For example, a
            // rightward drag (dx = 5) asks canScrollHorizontally(-5), which checks the image's
            // left edge, and true keeps the pager from swiping.
            view.canScrollHorizontally(-dx)
        } else {
            super.canScroll(view, checkV, dx, x, y)
        }
    }
}
