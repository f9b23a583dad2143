/*
 * Lets a view be dragged inside a widthScreen by heightScreen area, keeping a dp_20 margin at the
 * sides and dp_120 at top and bottom. On release it animates to the nearest corner.
 */
package com.pribelia.full.ui.main.calling

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import com.pribelia.lite.R

class CallingUtilsSwipeCameraListener(view: View, private val widthScreen: Float, private val heightScreen: Float): View.OnTouchListener {
    private var dX = 0f
    private var dY = 0f
    private val dimen20dp = view.context.resources.getDimension(R.dimen.dp_20)
    private var dimen120dp = view.context.resources.getDimension(R.dimen.dp_120)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the offset between the view and the finger, so the view moves with the
                // finger instead of jumping to it.
                dX = view.x - event.rawX
                dY = view.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX + dX
                val newY = event.rawY + dY
                val minX = dimen20dp
                val minY = dimen120dp
                val maxX = widthScreen - view.width - dimen20dp
                val maxY = heightScreen - view.height - dimen120dp
                // When X is out of range, only Y follows, so the view slides along the edge. The Y
                // case works the same way, and if both are out of range the view does not move.
                if (newX < minX || newX > maxX){
                    if (newY >= minY && newY < maxY){
                        view.animate()
                            .y(newY)
                            .setDuration(0)
                            .start()
                    }
                } else if(newY < minY || newY > maxY){
                    if (newX >= minX && newX < maxX){
                        view.animate()
                            .x(newX)
                            .setDuration(0)
                            .start()
                    }
                } else {
                    view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start()
                }
            }
            MotionEvent.ACTION_UP -> {
                // Example: with widthScreen 1080 and a view width of 300, the threshold is 390. x
                // = 200 snaps to the left margin, and x = 500 snaps to 1080 - 300 - dp_20.
                val newX = if (view.x < (widthScreen - view.width) / 2) dimen20dp else widthScreen - view.width - dimen20dp
                val newY = if (view.y < (heightScreen - view.height) / 2) dimen120dp else heightScreen - view.height - dimen120dp
                view.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(200)
                    .start()
            }
        }
        // Every touch is consumed, so this view gets no click handling from the default path.
        return true
    }
}
