/*
 * Pads the activity's content view from below, rather than letting the window resize, when the
 * soft keyboard changes its visible area. The constructor clears the resize mode and builds a
 * global-layout listener, which acts only once setListener registers it. removeListener
 * unregisters it and drops the shared instance, so the next getInstance call binds to a new
 * activity.
 */
package com.pribelia.full.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.pribelia.base.chat.android_utils.KeyboardUtils.getContentViewInvisibleHeight
import com.pribelia.base.chat.android_utils.KeyboardUtils.getDecorViewInvisibleHeight

/**
 * Pads the bottom of the content view by the keyboard height whenever the
 * content view's invisible height changes.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var mInstance: AndroidBug5497Workaround? = null

        /**
         * Returns the existing instance even when given a different activity; only removeListener
         * clears it.
         */
        fun getInstance(activity: Activity): AndroidBug5497Workaround? {
            if (mInstance == null) {
                synchronized(AndroidBug5497Workaround::class.java) {
                    mInstance = AndroidBug5497Workaround(activity)
                }
            }
            return mInstance
        }
    }

    private val contentViewChild: View

    /**
     * Sets the bottom padding to 0, which also drops the padding the view had before this class
     * touched it.
     */
    fun forceReset() {
        contentViewChild.setPadding(
            contentViewChild.paddingLeft,
            contentViewChild.paddingTop,
            contentViewChild.paddingRight,
            0
        )
        contentViewChild.requestLayout()
    }

    private val globalListener: OnGlobalLayoutListener

    fun removeListener() {
        contentViewChild.viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
        mInstance = null
    }

    fun setListener() {
        contentViewChild.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
    }

    init {
        val realContentView = activity.findViewById<FrameLayout>(android.R.id.content)
        contentViewChild = realContentView.getChildAt(0)
        // Saved once so the keyboard height is added on top of the layout's own bottom padding.
        val paddingBottom = contentViewChild.paddingBottom
        val window: Window = activity.window
        // Clearing the adjust-resize bits stops the window resizing itself, so the padding below
        // is what moves the content.
        window.setSoftInputMode(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.inv())
        // A one-element array lets the listener lambda update the last seen height.
        val contentViewInvisibleHeightPre5497 = intArrayOf(getContentViewInvisibleHeight(window))
        globalListener = OnGlobalLayoutListener {
            val contentViewInvisibleHeight = getContentViewInvisibleHeight(window)
            // Re-pads only on a change, since requestLayout triggers another global layout pass.
            if (contentViewInvisibleHeightPre5497[0] != contentViewInvisibleHeight) {
                contentViewChild.setPadding(
                    contentViewChild.paddingLeft,
                    contentViewChild.paddingTop,
                    contentViewChild.paddingRight,
                    getDecorViewInvisibleHeight(window) + paddingBottom
                )
                contentViewChild.requestLayout()
                contentViewInvisibleHeightPre5497[0] = contentViewInvisibleHeight
            }
        }
    }
}
