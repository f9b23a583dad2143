/*
 * Animation that slides the add-member bottom layout away by lowering its bottom margin as time
 * advances.
 */
package com.pribelia.full.ui.main.group

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class HideMemberAnimation(
    private var params: LinearLayout.LayoutParams,
    private val viewHeight: Int,
    private val newMargin: Int,
    private val dialog: CreateGroupDialog
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // The margin runs from newMargin to newMargin minus viewHeight, so height 200 and margin 0
        // give 0, then -100 at 0.5, then -200.
        params.bottomMargin = -(viewHeight * interpolatedTime).toInt() + newMargin
        dialog.binding.layoutAddMember.flBottom.layoutParams = params
    }
}
