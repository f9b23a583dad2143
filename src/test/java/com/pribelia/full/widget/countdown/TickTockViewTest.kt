/*
 * Checks under Robolectric that a TickTockView countdown started before the view is attached
 * finishes exactly once. The test starts a 1.5 s countdown, attaches the view, then advances the
 * main looper alongside real time.
 */
package com.pribelia.full.widget.countdown

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TickTockViewTest {

    @Test
    fun aCountdownStartedBeforeItsRowIsShownFinishesOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var finished = 0
        // Bound in a list row before the row is attached, as a live location row is.
        val view = TickTockView(activity).apply {
            setOnTickListener(object : TickTockView.OnTickListener {
                override fun onTick(timeRemaining: Long) = Unit
                override fun onFinish() { finished++ }
            })
            val now = System.currentTimeMillis()
            // The end time is 1.5 s ahead, well inside the 3 s loop below.
            start(now, now + 1_500)
        }
        activity.setContentView(view)
        val end = System.currentTimeMillis() + 3_000
        // Each pass idles the looper 100 ms and sleeps 50 ms, so both clocks pass the end time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Fails on zero and on duplicate onFinish calls.
        assertEquals(1, finished)
    }
}
