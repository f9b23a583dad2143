/*
 * Forwards a click to a handler on the stored target, chosen by classId.
 */
package com.pribelia.full.ui.main.group

import android.view.View

import com.google.android.exoplayer2.ui.StyledPlayerControlView

class ViewMediaFragmentClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {

    // classId picks which of the shared click handlers runs
    override fun onClick(view: View?) {
        when (classId) {
            // Zero needs a ViewMediaFragment target; other values cast to StyledPlayerControlView,
            // and a wrong type throws ClassCastException.
            0 -> {
                (target as ViewMediaFragment).onFirstClick()
            }
            else -> {
                (target as StyledPlayerControlView).onControlClick(view)
            }
        }
    }
}
