/*
 * Animation that collapses the sticker panel by shrinking its bottom margin and height from margin
 * to zero as the animation runs, and re-arms the keyboard resize workaround on every frame.
 */
package com.pribelia.full.ui.main.chat

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.utils.AndroidBug5497Workaround

class HideStickerAnimation(
    private val margin: Int,
    private val layoutParam: LinearLayout.LayoutParams,
    private val binding: FragmentBaseChatBinding,
    private val fragment: BaseChatFragment,
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Linear shrink: with margin 300, interpolatedTime 0.25 gives 225 and 1.0 gives 0.
        val marginTop = (margin * (1 - interpolatedTime)).toInt()
        layoutParam.setMargins(0, 0, 0, marginTop)
        binding.llSticker.layoutParams.height = marginTop
        // The margin and height changes show only after a layout pass.
        binding.viewChatLine.requestLayout()

        // The fragment may be detached while the animation still runs, leaving no activity.
        val activity = fragment.activity ?: return
        AndroidBug5497Workaround.getInstance(activity)?.setListener()
    }
}
