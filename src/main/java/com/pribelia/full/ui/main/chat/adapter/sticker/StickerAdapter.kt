/*
 * Shows stickers in a grid of square cells, each drawing either an animation or a still image, and
 * reports taps through stickerClick. For each position, bind sizes the cell from stickerSize and
 * dp10, picks the view by sticker type, and gives both views the same click.
 */
package com.pribelia.full.ui.main.chat.adapter.sticker

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvStickerBinding
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.ui.NeSticker

class StickerAdapter constructor(
    private val context: Context,
    private val spanCount: Int,
    private val stickerClick: (neSticker: NeSticker) -> Unit,
    callback: ((entity: NeSticker, view: View, positionItem: Int) -> Unit)? = null
) : BaseListSimpleAdapter<NeSticker, ItemRcvStickerBinding>(callback, NeStickerDiffUtilCallback()) {

    override fun getLayout(): Int = R.layout.item_rcv_sticker

    /**
     * Gap in pixels used both for margins and for stickerSize. It must stay declared above
     * stickerSize, because property initializers run in textual order.
     */
    private var dp10 = context.resources.getDimensionPixelSize(R.dimen.dp_10)

    override fun bind(neSticker: NeSticker, holder: BaseViewHolder<ItemRcvStickerBinding>, positionItem: Int) {
        val binding = holder.binding as ItemRcvStickerBinding
        binding.item = neSticker

        val layoutParams = holder.itemView.layoutParams as? GridLayoutManager.LayoutParams
        layoutParams?.apply {
            width = stickerSize
            height = stickerSize

            // Only the first column gets a left margin, so each row has spanCount + 1 gaps, which
            // matches stickerSize. For example, with spanCount 4, dp10 = 30 and a 1080 px screen,
            // each cell is (1080 - 150) / 4 = 232 px.
            if (positionItem % spanCount == 0) {
                setMargins(dp10, 0, dp10, dp10)
            } else {
                setMargins(0, 0, dp10, dp10)
            }
        }

        // Both views get the listener because either one may be the visible view for this sticker.
        binding.ivSticker.clickDebounce {
            stickerClick.invoke(neSticker)
        }

        binding.lavSticker.clickDebounce {
            stickerClick.invoke(neSticker)
        }

        // Visibility is set in both branches because a recycled holder may still carry the other
        // type's state.
        if (neSticker.stickerType == StickerType.ANIMATION.ordinal) {
            binding.lavSticker.visibility = View.VISIBLE
            binding.ivSticker.visibility = View.GONE

            AnimationUtils().loadAnimation(
                binding.lavSticker,
                neSticker.filePath,
                source = neSticker.id
            )
        } else {
            binding.lavSticker.visibility = View.GONE
            binding.ivSticker.visibility = View.VISIBLE

            binding.ivSticker.loadImage(neSticker.filePath,
                R.drawable.ic_default_sticker)
        }
    }

    // Square cell: screen width minus (spanCount + 1) gaps, shared by the columns
    private var stickerSize = (context.resources.displayMetrics.widthPixels - (spanCount + 1) * dp10) / spanCount

    private class NeStickerDiffUtilCallback : DiffUtil.ItemCallback<NeSticker>() {
        /**
         * Stickers match by id.
         */
        override fun areItemsTheSame(oldItem: NeSticker, newItem: NeSticker): Boolean =
            oldItem.id == newItem.id

        /**
         * Only name is compared, so a change in other fields alone does not count as a content
         * change.
         */
        override fun areContentsTheSame(oldItem: NeSticker, newItem: NeSticker): Boolean =
            oldItem.name == newItem.name
    }
}
