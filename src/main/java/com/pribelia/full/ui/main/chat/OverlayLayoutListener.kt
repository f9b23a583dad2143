/*
 * Global-layout listener that fades the fragment's overlay in proportion to how far the watched
 * LinearLayout has grown past the fragment's newMargin, scaled by maxY. It reads isTouch,
 * newMargin and maxY from the fragment, so maxY should already hold a positive value, as set by
 * MaxYLayoutListener.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

class OverlayLayoutListener(
    private val view: View,
    private val observeForEver: Boolean,
    private val fragment: BaseChatFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val linearLayout: LinearLayout = view as LinearLayout
            linearLayout.apply {
                // During a touch the overlay shows even before the layout exceeds newMargin.
                if (fragment.isTouch || height > fragment.newMargin) {
                    fragment.binding.vOverlay.visibility =
                        View.VISIBLE
                    // Example: height 500, newMargin 100 and maxY 800 give alpha 0.5.
                    fragment.binding.vOverlay.alpha =
                        ((height - fragment.newMargin) * 1f / fragment.maxY)
                } else {
                    fragment.binding.vOverlay.visibility = View.GONE
                    fragment.binding.vOverlay.alpha = 0f
                }

                // One-shot instances unregister after the first pass, but only if nothing above
                // threw.
                if (!observeForEver) {
                    viewTreeObserver.removeOnGlobalLayoutListener(
                        this@OverlayLayoutListener
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a detached fragment, is recorded instead of crashing layout.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
