/*
 * Slides the bottom panel away by pushing its bottom margin negative, moving from newMargin toward
 * newMargin minus viewHeight over the animation.
 */
package com.pribelia.full.ui.main.group

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

public class AddMemberDialogHideMemberCheckedAnimation(
    private val params: LinearLayout.LayoutParams,
    private val viewHeight: Int,
    private val newMargin: Int,
    private val dialog: AddMemberDialog
) : Animation() {
    protected override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // For example, viewHeight 200 at interpolatedTime 0.5 gives 100, so the margin becomes
        // newMargin - 100.
        val amount: Int = (viewHeight * interpolatedTime).toInt()
        params.bottomMargin = (-amount) + newMargin
        // Setting layoutParams again makes the view lay out with the new margin on each frame.
        dialog.binding.layoutAddMember.flBottom.layoutParams = params
    }
}
