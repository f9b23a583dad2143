/*
 * Gives a button a progress look: a tinted start drawable, then a block launched in a lifecycle
 * scope.
 */
package com.pribelia.base.chat.util

import android.app.Activity
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.base.BroadcastEventBus
import kotlinx.coroutines.launch

object ButtonUtil {
    /**
     * Puts the drawable, tinted with the colour, at the start of the button, then runs the block
     * for it in the owner's scope.
     */
    suspend fun setupButtonProgress(
        view: TextView,
        activity: Activity?,
        owner: LifecycleOwner,
        bus: BroadcastEventBus<*>,
        @DrawableRes id: Int?,
        @ColorRes color: Int,
        block: Function3<TextView, Activity, BroadcastEventBus<*>, *>
    ) {
        // A null id or a missing drawable leaves the button's drawables as they are. mutate()
        // gives this button its own drawable state, so the tint does not spread to other users of
        // the same resource.
        id?.let { ContextCompat.getDrawable(view.context, it) }?.let { drawable ->
            val tinted = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(tinted, ContextCompat.getColor(view.context, color))
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null)
        }
        // With a null activity the block never runs. launch returns at once, so this function does
        // not wait for the block, and the block is cancelled when the owner is destroyed.
        activity?.let { owner.lifecycleScope.launch { block(view, it, bus) } }
    }
}
