/*
 * Manages swipe-menu rows inside a RecyclerView. On a press it finds the visible child under the
 * finger, leaves an already-open SwipeLayout there alone, and otherwise closes every open
 * SwipeLayout. On a move it declines to intercept mostly-horizontal drags past mTouchSlop, so the
 * child can swipe. All other cases defer to RecyclerView's own interception. downX and downY carry
 * the press position from DOWN to the later MOVE events.
 */
package com.pribelia.full.widget.swipe_layout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class SwipeRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context, attrs, defStyle
    ) {
        // Only this constructor reads the system touch slop; with the other two, mTouchSlop stays
        // 0 unless a caller sets it.
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context) : super(context)

    /**
     * Available region to touch events.
     */
    private var touchFrame: Rect? = null

    /**
     * Operative sliding distance.
     */
    var mTouchSlop: Int = 0

    var downX: Float = 0.toFloat()
    var downY: Float = 0.toFloat()

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        when (e!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // Refresh x-axis and y-axis coordinates.
                downX = e.x
                downY = e.y

                // Gets the location of the X axis and Y axis.
                val x = e.x.toInt()
                val y = e.y.toInt()

                // Created once and reused by getHitRect for each child on every press.
                if (touchFrame == null) {
                    touchFrame = Rect()
                }

                // Fill and ergodic childview.
                val count = childCount

                // i ends at the first visible child containing the point, or equals count when
                // none does, which the count > i check below relies on.
                var i = 0
                while (i < count) {
                    val view = getChildAt(i)
                    if (view.visibility == View.VISIBLE) {
                        view.getHitRect(touchFrame)
                        if (touchFrame!!.contains(x, y)) {
                            break
                        }
                    }
                    i++
                }
                if (count > i) {
                    // Contact with the above swipe layout.
                    val childView = getChildAt(i)
                    if (childView is SwipeLayout) {
                        if (childView.isOpen) {
                            // Pressing inside the row that is already open keeps it open, so its
                            // menu can be used.
                            return super.onInterceptTouchEvent(e)
                        }
                    }
                }

                //Judge is there a swipe layout in an open state.
                //if so, intercept event and then close swipe layout.
                var isHasOpenStatus = false
                for (j in 0 until count) {
                    val childView = getChildAt(j)
                    if (childView is SwipeLayout) {
                        if ((childView as SwipeLayout).isOpen) {
                            isHasOpenStatus = true
                            break
                        }
                    }
                }

                // Menus are closed here, but the event still reaches RecyclerView's own
                // interception at the end.
                if (isHasOpenStatus) {
                    for (j in 0 until count) {
                        val childView = getChildAt(j)
                        if (childView is SwipeLayout) {
                            if ((childView as SwipeLayout).isOpen) {
                                (childView as SwipeLayout).closeMenu()
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetY = e.y - downY
                val offsetX = e.x - downX

                // Example: down at (100, 50), move to (130, 55), slop 8. Since 30 > 5 and 30 > 8,
                // false lets the child take the horizontal swipe.
                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > mTouchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }

}
