package com.pribelia.full.ui.main.chat

import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import kotlinx.coroutines.delay

/**
 * Waits briefly, then plays a bounce scale animation on the chat item at [position], if it is shown.
 */
internal suspend fun animateItemAtPosition(fragment: BaseChatFragment, position: Int) {
    // The pause gives the RecyclerView time to lay out the item; before that the holder is usually
    // null.
    delay(500L)
    val holder = fragment.binding.rcvChat.findViewHolderForAdapterPosition(position)
    // An off-screen position has no holder, so nothing is animated.
    holder?.let {
        // Scales from zero to full size around the item's centre.
        val scaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 1000 // Set the duration for the animation
        scaleAnimation.interpolator = OvershootInterpolator() // Use Overshoot interpolator for a bounce effect
        // Plays twice in total: one run plus one repeat.
        scaleAnimation.repeatCount = 1
        holder.itemView.startAnimation(scaleAnimation)
    }
}
