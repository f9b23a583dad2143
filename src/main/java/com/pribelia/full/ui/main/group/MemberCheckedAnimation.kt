package com.pribelia.full.ui.main.group

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class MemberCheckedAnimation(
    private val params: LinearLayout.LayoutParams,
    private val viewHeight: Int,
    private val newMargin: Int,
    private val dialog: AddMemberDialog
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Moves the bottom margin from one view height below newMargin up to newMargin
        params.bottomMargin = (viewHeight * (interpolatedTime - 1)).toInt() + newMargin
        // The params are set again so the layout sees the new margin.
        dialog.binding.layoutAddMember.flBottom.layoutParams = params
    }
}
