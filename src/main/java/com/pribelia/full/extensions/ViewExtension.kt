/*
 * Extensions for views and fragments that fade a view in from GONE or out to GONE over
 * ANIMATION_DURATION_SHORTEST milliseconds, hide the soft keyboard from a fragment, and enable or
 * disable a whole view subtree. The fade helpers act only when the view is already in the matching
 * start state, so repeated calls on a view that is already shown or hidden do nothing.
 */
package com.pribelia.full.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.core.view.children
import androidx.fragment.app.Fragment

/**
 * Only a GONE view fades in, and an INVISIBLE or VISIBLE view is left as it is.
 */
fun View.fadeIn() {
    if (visibility == View.GONE) {
        val animDuration = ANIMATION_DURATION_SHORTEST
        visibility = View.VISIBLE
        // Alpha drops to 0 as the view becomes VISIBLE, so it never draws at full opacity before
        // the animation begins.
        alpha = 0f

        ViewCompat
            .animate(this)
            .alpha(1f)
            .setDuration(animDuration)
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {}
                override fun onAnimationCancel(view: View) {}
                override fun onAnimationEnd(view: View) {}
            })
            .start()
    }
}

fun View.fadeOut() {
    if (visibility == View.VISIBLE) {
        val animDuration = ANIMATION_DURATION_SHORTEST
        // Because this is always true, the view ends GONE and fadeIn can run on it again.
        val isGone = true
        alpha = 1f

        ViewCompat
            .animate(this)
            .alpha(0f)
            .setStartDelay(0)
            .setDuration(animDuration)
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    view.isDrawingCacheEnabled = true
                }

                override fun onAnimationCancel(view: View) {
                }

                override fun onAnimationEnd(view: View) {
                    view.visibility = if (isGone) View.GONE else View.INVISIBLE
                    // Alpha stays at 0 after the fade, and fadeIn sets it again before animating,
                    // so nothing relies on this value later.
                    view.alpha = 0f
                    view.isDrawingCacheEnabled = false
                }
            })
    }
}

/**
 * Does nothing if the fragment has no view or no activity. The view's window token picks the
 * window whose keyboard is closed.
 */
fun Fragment.hideKeyboard() {
    view?.let { view ->
        activity?.let { context ->
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

const val ANIMATION_DURATION_SHORTEST = 260L

/**
 * Sets the flag on this view, then recurses depth-first through every child of each nested
 * ViewGroup.
 */
fun View.setAllEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        children.forEach {
            it.setAllEnabled(enabled)
        }
    }
}
