/*
 * Lets the user drag the sticker panel's height and then snaps it open or closed. On down, it
 * records the touch y and the current height and flags the fragment as touched. On move, it
 * resizes the panel, clamped between the fragment's newMargin and maxY. On up, it clears the flag
 * and animates for 300 ms to maxY if the last move grew the panel, or to newMargin otherwise.
 * deltaY carries the latest height between events and into those animations.
 */
package com.pribelia.full.ui.main.chat

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.pribelia.full.databinding.FragmentBaseChatBinding

class StickerTouchListener(
    private val binding: FragmentBaseChatBinding,
    private val fragment: BaseChatFragment
) : View.OnTouchListener {
    /**
     * Touch y at ACTION_DOWN, the origin that drag distance is measured from.
     */
    private var alphaY = 0f
    /**
     * True when the most recent move made the panel taller; this picks the snap direction on
     * release.
     */
    private var actionUp = false
    /**
     * Last height given to the panel; it can be read from outside but is written only by this
     * listener.
     */
    var deltaY = 0
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val height = binding.llSticker.height
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                alphaY = event.y
                deltaY = height
                fragment.isTouch = true
            }

            MotionEvent.ACTION_MOVE -> {
                // Dragging up lowers event.y, so the height grows: height 300, alphaY 100 and y 40
                // give 360 before clamping.
                var newHeight = (height - event.y + alphaY).toInt()
                if (newHeight < fragment.newMargin) {
                    newHeight = fragment.newMargin
                } else if (newHeight > fragment.maxY) {
                    newHeight = fragment.maxY
                }
                // Compared only with the previous move, so a final step downward, even a small
                // one, makes the release snap closed.
                actionUp = newHeight > deltaY
                deltaY = newHeight
                binding.llSticker.layoutParams.height = deltaY
                binding.llSticker.requestLayout()

            }

            MotionEvent.ACTION_UP -> {
                fragment.isTouch = false
                // If no move happened since down, actionUp keeps its value from the previous
                // gesture.
                if (actionUp) {
                    // Distance still left to open: maxY 800 and deltaY 500 leave 300, added
                    // gradually over the animation.
                    val deltaH = (fragment.maxY - deltaY)
                    val animation: Animation = object : Animation() {
                        override fun applyTransformation(
                            interpolatedTime: Float,
                            t: Transformation?
                        ) {
                            binding.llSticker.layoutParams.height =
                                deltaY + (deltaH * interpolatedTime).toInt()
                            binding.llSticker.requestLayout()
                        }
                    }
                    animation.duration = 300L
                    binding.llSticker.startAnimation(animation)
                } else {
                    // Distance down to the closed height: deltaY 500 and newMargin 120 leave 380
                    // to remove.
                    val deltaH = (deltaY - fragment.newMargin)
                    val animation: Animation = object : Animation() {
                        override fun applyTransformation(
                            interpolatedTime: Float,
                            t: Transformation?
                        ) {
                            binding.llSticker.layoutParams.height =
                                deltaY - (deltaH * interpolatedTime).toInt()
                            binding.llSticker.requestLayout()
                        }
                    }
                    animation.duration = 300L
                    binding.llSticker.startAnimation(animation)
                }
            }
        }
        // Returning true consumes every event, including ACTION_DOWN, so the move and up events of
        // the gesture keep arriving.
        return true
    }

}
