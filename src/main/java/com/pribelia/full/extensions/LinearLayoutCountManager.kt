/*
 * Linear layout manager that, after setMaxCount is called, caps its measured height at three rows
 * sized from the first child plus padding. Until then, or with no children, measurement passes
 * through unchanged.
 */
package com.pribelia.full.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutCountManager : LinearLayoutManager {
    /**
     * -1 disables the cap; a positive value is the number of rows to fit.
     */
    private var maxCount = -1
    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setMaxCount() {
        maxCount = 3
    }

    /**
     * Example: a 100px child with 8px top and bottom margins and 10px padding on each side gives
     * 116*3+20 = 368. Offered 500, the height becomes 368; offered 300, it stays 300.
     */
    override fun setMeasuredDimension(widthSize: Int, heightSize: Int) {
        var height = 0
        if (childCount != 0 && maxCount > 0) {
            // Only the first child is measured, so every row is taken to share its height.
            val view = getChildAt(0) as View?
            if (view != null) {
                height =
                    // 1個の子アイテムの高さ + マージン
                    (view.height + (view.layoutParams as RecyclerView.LayoutParams)
                        .let { it.topMargin + it.bottomMargin }
                            ) *
                            (maxCount) +
                            // パディング
                            paddingTop + paddingBottom
            }
        }
        // 1 ～ ウィジェットの高さ の場合のみサイズ変更を適用する
        if (1 <= height && height < heightSize) {
            super.setMeasuredDimension(widthSize, height)
        } else {
            super.setMeasuredDimension(widthSize, heightSize)
        }
    }
}
