package com.pribelia.base.chat.util

import android.app.Activity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.pribelia.base.chat.R
import com.pribelia.base.chat.base.BroadcastEventBus

/**
 * Casts the activity to LifecycleOwner, so a null or non-lifecycle activity throws here.
 */
suspend fun setup(view: TextView, activity: Activity?, bus: BroadcastEventBus<*>, @DrawableRes id: Int?, color: Int = R.color.color_white, block: Function3<TextView, Activity, BroadcastEventBus<*>, *>) {
    ButtonUtil.setupButtonProgress(view,activity,activity as LifecycleOwner,bus,id,color,block)
}
