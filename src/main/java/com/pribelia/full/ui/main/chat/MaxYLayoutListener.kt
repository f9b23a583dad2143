/*
 * Global-layout listener that stores in the fragment's maxY the root frame's height minus 20 dp,
 * either once or on every layout pass, depending on observeForEver. Any exception is sent to
 * Crashlytics, such as a view that is not a FrameLayout or requireContext failing on a detached
 * fragment.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.lite.util.AppUtils

class MaxYLayoutListener(
    private val view: View,
    private val observeForEver: Boolean,
    private val fragment: BaseChatFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val frameLayout: FrameLayout = view as FrameLayout
            frameLayout.apply {
                fragment.maxY =
                    fragment.binding.flRoot.height - AppUtils.dpToPx(
                        fragment.requireContext(),
                        20f
                    )
                // If anything above throws, this removal is skipped and the listener stays
                // registered.
                if (!observeForEver) {
                    viewTreeObserver.removeOnGlobalLayoutListener(
                        this@MaxYLayoutListener
                    )
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
