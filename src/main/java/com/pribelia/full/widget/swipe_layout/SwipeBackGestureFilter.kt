package com.pribelia.full.widget.swipe_layout

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Reports only left-edge swipes to the right; the owner must forward touch events through
 * onTouchEvent.
 */
class SwipeBackGestureFilter(
        context: Activity,
        simpleGestureListener: SimpleGestureListener
) : GestureDetector.SimpleOnGestureListener() {

    private val detector: GestureDetector
    private val listener: SimpleGestureListener

    private var tapIndicator = false

    private var mode =
            MODE_DYNAMIC   // Solid: if returned true none of the underlying layers will be touched (not only on swipe).

    init {
        detector = GestureDetector(context, this)
        //assign whatever passed as SWipeGesture consumer to the local member
        listener = simpleGestureListener
    }

    override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
    ): Boolean {
        val absVelocityX = abs(velocityX)
        val deltaX = abs(e1.x.minus(e2.x))
        val deltaY = abs(e1.y.minus(e2.y))

        var result = false
        //let's just notify on one direction
        if (deltaY < SWIPE_MAX_DISTANCE && // dont accept diagonal movement
                absVelocityX > SWIPE_MIN_VELOCITY && // velocityX greater than minimal requirement
                deltaX > SWIPE_MIN_DISTANCE && // x distance higer than minimal requirement
                e1.x < AXIS_LEFT_FIRST && // start swipe on left side of screen(aka. opening menu)
                e1.x < e2.x
        ) {    // direction of swipe is to the right
            listener.onSwipe(SWIPE_RIGHT)
            result = true
        }

        return result
    }

    fun onTouchEvent(event: MotionEvent) {
        // The detector runs first so its fling result can decide how the event is rewritten below.
        val result = detector.onTouchEvent(event)
        // Rewriting the action changes the same event object the caller then dispatches to the
        // views below.
        if (mode == MODE_SOLID)
            event.action = MotionEvent.ACTION_CANCEL
        else if (mode == MODE_DYNAMIC) {
            // An event tagged with the sentinel action is passed on as a plain release.
            if (event.action == ACTION_FAKE) // fake event, no need to process
                event.action = MotionEvent.ACTION_UP
            else if (result) // the gesture filter consumes all the events !
                // Once a swipe is recognised, the views below get a cancel so they drop the
                // gesture they had begun.
                event.action = MotionEvent.ACTION_CANCEL
            else if (tapIndicator) {
                event.action = MotionEvent.ACTION_DOWN
                tapIndicator = false
            }
        }
    }

    interface SimpleGestureListener {
        fun onSwipe(direction: Int)
    }

    companion object {

        /**
         * Chosen so it cannot match any real MotionEvent action.
         */
        private const val ACTION_FAKE = -13 //just an unlikely number

        const val SWIPE_RIGHT = 0

        private const val SWIPE_MIN_DISTANCE = 300 //horizontal movement
        private const val SWIPE_MAX_DISTANCE = 400 //diagonal movement

        private const val SWIPE_MIN_VELOCITY = 100 //velocityX
        private const val AXIS_LEFT_FIRST = 50

        private const val MODE_SOLID = 1
        private const val MODE_DYNAMIC = 2
    }
}
