/*
 * Grows the sticker panel from zero to the fragment's newMargin. Each frame scales newMargin by
 * the interpolated time, uses that value as both bottom margin and panel height, and then lays out
 * the chat line again.
 */
package com.pribelia.full.ui.main.chat

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import com.pribelia.full.databinding.FragmentBaseChatBinding

class StickerHeightAnimation(
    private val fragment: BaseChatFragment,
    private val layoutParam: LinearLayout.LayoutParams,
    private val binding: FragmentBaseChatBinding
) : Animation() {
    override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation?
    ) {
        // For example, newMargin 400 at interpolatedTime 0.5 gives 200.
        val margin = (fragment.newMargin * interpolatedTime).toInt()
        layoutParam.setMargins(
            0, 0, 0, margin
        )
        binding.llSticker.layoutParams.height = margin
        binding.viewChatLine.requestLayout()
    }
}
