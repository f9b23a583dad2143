/*
 * Holds call-screen helpers in one shared object: a proximity listener that passes near and far
 * readings to callbacks supplied by the caller, three java.util.Timer countdowns that tick once a
 * second, and fade animations for the call controls. The elapsed-call timer posts each tick to the
 * main thread through the given lifecycle scope and writes mm:ss or hh:mm:ss into a TextView. The
 * toggle timer hides the controls after about five seconds, and the timeout timer runs a callback
 * after about thirty. All timers and counters live in the object's fields, so each start call
 * cancels or replaces the earlier timer of the same kind.
 */
package com.pribelia.full.ui.main.calling

import android.animation.Animator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleCoroutineScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import com.pribelia.lite.R

object CallingUtils {
    private var countTimerToggle: Timer? = null
    private var countTimerTimeOut: Timer? = null
    private var countTimerStatus: Timer? = null
    /**
     * timeStatus counts seconds, while timeToggle and timeTimeOut count milliseconds.
     */
    private var timeStatus = 0L
    private var timeToggle = 0L
    private var timeTimeOut = 0L
    private var timeOutToggle = 5000L // 5s
    /**
     * Set while a show or hide is running, so an overlapping show or hide returns without doing
     * anything.
     */
    private var lockToggle = false
    var isOnCall = false
    var fromFcm = false

    /***
     * SENSOR
     */
    private val SENSOR_PROXIMITY_LISTENER = object : SensorEventListener {
        lateinit var nearDeviceCallback: () -> Unit
        lateinit var farDeviceCallback: () -> Unit

        override fun onSensorChanged(event: SensorEvent?) {
            if (event?.values == null) return
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                // Only a reading of exactly 0 counts as near; any other distance counts as far.
                if (event.values[0] == 0.0f) nearDeviceCallback() else farDeviceCallback()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, p1: Int) {

        }

    }

    /**
     * The callbacks are stored on the one shared listener, so a later registration replaces those
     * of an earlier one. Exceptions are logged rather than thrown.
     */
    fun registerProximitySensor(context: Context, nearDeviceFun: () -> Unit, farDeviceFun: () -> Unit) {
        try {
            SENSOR_PROXIMITY_LISTENER.nearDeviceCallback = nearDeviceFun
            SENSOR_PROXIMITY_LISTENER.farDeviceCallback = farDeviceFun
            val sensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            // If the service is not a SensorManager, the safe call skips registration silently.
            sensorManager?.registerListener(
                SENSOR_PROXIMITY_LISTENER,
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun unregisterProximitySensor(context: Context) {
        val sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.unregisterListener(SENSOR_PROXIMITY_LISTENER)
    }
    /**
     * SENSOR END
     */

    /**
     * COUNT TIMER STATUS
     */
    fun startCountdownStatus(text: TextView, scope: LifecycleCoroutineScope) {
        countTimerStatus?.cancel()
        countTimerStatus = Timer()
        countTimerStatus?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                scope.launch(Dispatchers.Main) {
                    // Once the TextView's tag equals the end_call string, ticks neither update the
                    // text nor count, though the timer keeps firing.
                    if (text.tag == text.context.resources.getString(R.string.end_call)) return@launch
                    // Example: timeStatus 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2 and
                    // seconds 5, so the text is "01:02:05".
                    val hours = timeStatus / (60 * 60)
                    val minutes = (timeStatus - (hours * 60 * 60)) / 60
                    val seconds = timeStatus % 60
                    var timer = String.format("%02d:%02d", minutes, seconds)
                    if (hours > 0) timer = String.format("%02d:%s", hours, timer)
                    text.text = timer
                    // The counter goes up after the text is written, so the first tick at delay 0
                    // shows "00:00".
                    ++timeStatus
                }
            }
        }, 0, 1000)
    }

    /**
     * The cancelled Timer stays in the field; the next start cancels it again and replaces it.
     */
    fun stopCountdownStatus() {
        countTimerStatus?.cancel()
        timeStatus = 0L
    }
    /**
     * COUNT TIMER STATUS END
     */

    /**
     * COUNT TIMER TOGGLE
     */
    fun startCountDownForToggle(groupToggle: Group, switchCamera: AppCompatImageView) {
        stopCountDownForToggle()

        // An invisible group gets no timer, and the counter has already been reset by the stop
        // call above.
        if(groupToggle.visibility == View.VISIBLE) {
            countTimerToggle = Timer()
            countTimerToggle?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread, not the main thread; the hide below moves
                    // the view work onto the main thread.
                    timeToggle += 1000L
                    Logger.e("ToggleToggle will hiding after ${(timeOutToggle - timeToggle)/1000L}(s)")
                    // Ticks come at 0, 1, ... 5 s, taking timeToggle to 1000 ... 6000. The check
                    // first passes at 6000, which is about five seconds after start.
                    if (timeToggle > timeOutToggle) {
                        hideToggleAnimation(groupToggle, switchCamera)
                        stopCountDownForToggle()
                    }
                }
            }, 0, 1000)
        }
    }

    fun stopCountDownForToggle() {
        countTimerToggle?.cancel()
        countTimerToggle = null
        timeToggle = 0L
    }
    /**
     * COUNT TIMER TOGGLE END
     */

    /**
     * COUNT TIMER TIME OUT
     */
    fun startCountdownTimeOut(endTimeCallback: () -> Unit) {
        stopCountdownTimeOut()
        val timeOut = 1000L * 30 // 30s
        countTimerTimeOut = Timer()
        countTimerTimeOut?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Logger.d("The call ended in ${(timeOut - timeTimeOut)/1000L}(s)")
                timeTimeOut += 1000L
                // The check first passes when timeTimeOut reaches 31000, on the tick at 30 s, and
                // the callback runs on the Timer thread.
                if (timeTimeOut > timeOut) {
                    endTimeCallback()
                    stopCountdownTimeOut()
                }
            }
        }, 0, 1000)
    }

    fun stopCountdownTimeOut() {
        countTimerTimeOut?.cancel()
        timeTimeOut = 0L
    }
    /**
     * COUNT TIMER TIME OUT END
     */

    /**
     * ANIMATION
     */
    fun showToggleAnimation(groupToggle: Group, switchCamera: AppCompatImageView, isCamera: Boolean) {
        // Each call launches on a fresh MainScope, so the view changes run on the main thread.
        MainScope().launch {
            if (lockToggle) return@launch
            lockToggle = true
            stopCountDownForToggle()
            groupToggle.fadeIn()
            if (isCamera) switchCamera.fadeIn()
            // Restarting the countdown after fading in gives a fresh five seconds before the
            // controls hide again.
            startCountDownForToggle(groupToggle, switchCamera)
            lockToggle = false
        }
    }

    fun hideToggleAnimation(groupToggle: Group, switchCamera: AppCompatImageView) {
        MainScope().launch {
            if (lockToggle) return@launch
            lockToggle = true
            stopCountDownForToggle()
            groupToggle.fadeOut()
            // The camera switch fades out whether or not it was shown.
            switchCamera.fadeOut()
            lockToggle = false
        }
    }
    /**
     * ANIMATION END
     */
    /**
     * Makes the view draggable inside a widthScreen x heightScreen area (see
     * CallingUtilsSwipeCameraListener).
     */
    fun swipeCamera(view: View, widthScreen: Float, heightScreen: Float) {
        view.setOnTouchListener(CallingUtilsSwipeCameraListener(view, widthScreen, heightScreen))
    }

    /**
     * Gives empty defaults so an implementer overrides only the callbacks it needs.
     */
    private interface CustomAnimatorListener: Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {

        }

        override fun onAnimationEnd(p0: Animator?) {

        }

        override fun onAnimationCancel(p0: Animator?) {

        }

        override fun onAnimationStart(p0: Animator?) {

        }

    }
}
