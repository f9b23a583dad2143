package com.pribelia.base.chat.util

import android.app.Activity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.pribelia.base.chat.R
import com.pribelia.base.chat.base.ActionData
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.type.Result

/**
 * Casts the activity to LifecycleOwner, so a null or non-lifecycle activity throws here.
 */
suspend fun setup(view: TextView, activity: Activity?, bus: BroadcastEventBus<*>, @DrawableRes id: Int?, color: Int = R.color.color_white, block: Function3<TextView, Activity, BroadcastEventBus<*>, *>) {
    ButtonUtil.setupButtonProgress(view,activity,activity as LifecycleOwner,bus,id,color,block)
}

/**
 * Follows an action bus on this button: it is disabled while the action is doing, then enabled
 * again with textRes as its text, and block gets SUCCESS or FAIL with the action's data and message.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun <T> TextView.setup(activity: Activity?, bus: BroadcastEventBus<ActionData<T>>, @StringRes textRes: Int, block: (Result, T?, String?) -> Unit) {
    bus.events.collect { action ->
        if (action.isDoing == true) {
            isEnabled = false
        } else {
            isEnabled = true
            setText(textRes)
            action.isSuccess?.let { block(if (it) Result.SUCCESS else Result.FAIL, action.data, action.message) }
        }
    }
}
