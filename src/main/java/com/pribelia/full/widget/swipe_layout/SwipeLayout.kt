package com.pribelia.full.widget.swipe_layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * Swipe-to-reveal row of a content child (the match_parent one, else the first) and a menu child.
 * A menu after the content sits to its right and opens by swiping left; a menu before it sits to
 * its left and opens by swiping right. Swiping past half the menu opens it; SwipeRecyclerView
 * closes open rows on a touch elsewhere.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)
    private var noSwipe = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    var isOpen = false
        private set

    private val contentIndex: Int
        get() = (0 until childCount).firstOrNull {
            getChildAt(it).layoutParams?.width == LayoutParams.MATCH_PARENT
        } ?: 0
    private val content: View? get() = getChildAt(contentIndex)
    private val menu: View? get() = (0 until childCount).firstOrNull { it != contentIndex }?.let { getChildAt(it) }
    private val menuWidth: Int get() = menu?.measuredWidth ?: 0
    private val menuOnLeft: Boolean get() = contentIndex > 0

    /**
     * scrollX when the menu is fully shown.
     */
    private val openOffset: Int get() = if (menuOnLeft) -menuWidth else menuWidth

    /**
     * true turns swiping off; the menu can then be opened only from code.
     */
    fun setNoSwipe(noSwipe: Boolean) {
        this.noSwipe = noSwipe
    }

    fun openMenu() = smoothScrollTo(openOffset, true)

    fun closeMenu() = smoothScrollTo(0, false)

    fun close() = closeMenu()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = content ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf {
            MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        } ?: content.measuredWidth
        val height = content.measuredHeight
        menu?.let {
            val menuWidthSpec = getChildMeasureSpec(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, it.layoutParams.width
            )
            it.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        content?.layout(0, 0, width, content!!.measuredHeight)
        if (menuOnLeft) menu?.layout(-menuWidth, 0, 0, menu!!.measuredHeight)
        else menu?.layout(width, 0, width + menuWidth, menu!!.measuredHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (noSwipe) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    lastX = ev.x
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (noSwipe) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val offset = (scrollX + (lastX - event.x)).toInt()
                    .coerceIn(minOf(0, openOffset), maxOf(0, openOffset))
                scrollTo(offset, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (abs(scrollX) > menuWidth / 2) openMenu() else closeMenu()
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    private fun smoothScrollTo(x: Int, open: Boolean) {
        isOpen = open
        scroller.startScroll(scrollX, 0, x - scrollX, 0, DURATION)
        postInvalidateOnAnimation()
    }

    companion object {
        private const val DURATION = 250
    }
}
