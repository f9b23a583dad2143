/*
 * Shows a strip of sticker categories and tracks one selected position in lastItemSelect. bind
 * draws the selection background, a fixed recent-stickers icon at position 0, and an animation or
 * image for every other position, and it records any item that arrives already marked isSelect.
 * Taps go through stickerCategoryClickAction, which moves the selection, refreshes the old and new
 * rows, and calls stickerCategoryClick. setSelect moves the selection the same way but without
 * that callback.
 */
package com.pribelia.full.ui.main.chat.adapter.sticker

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvStickerCategoryBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.ui.SubNeCategory

class StickerCategoryAdapter(
    private val themeHelperImpl: ThemeHelperImpl,
    private val stickerCategoryClick: (position: Int) -> Unit,
    callback: ((entity: SubNeCategory, view: View, position: Int) -> Unit)? = null
) : BaseListSimpleAdapter<SubNeCategory, ItemRcvStickerCategoryBinding>(callback, NeStickerCategoryDiffUtilCallback()) {

    override fun getLayout(): Int = R.layout.item_rcv_sticker_category

    /**
     * Paddings in pixels are read from the application resources, so the constructor needs no
     * Context.
     */
    private var dp4 = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_4)
    private var dp6 = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_6)
    private var dp10 = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)

    override fun bind(category: SubNeCategory, holder: BaseViewHolder<ItemRcvStickerCategoryBinding>, positionItem: Int) {
        val binding = holder.binding as ItemRcvStickerCategoryBinding

        if (category.isSelect) {
            // Keeps lastItemSelect in step with data that arrives with a category already
            // selected.
            lastItemSelect = positionItem
            binding.flRoot.setBackgroundResource(R.drawable.bg_sticker_category_select)
        } else {
            binding.flRoot.setBackgroundResource(android.R.color.transparent)
        }

        // Position 0 always shows the recent-stickers icon tinted by the theme, whatever its
        // category data holds.
        if (positionItem == 0) {
            binding.lavCategory.visibility = View.GONE
            binding.ivCategory.visibility = View.VISIBLE
            binding.ivCategory.setPadding(dp6, 0, dp6, 0)
            binding.ivCategory.setImageResource(R.drawable.ic_sticker_recently)
            themeHelperImpl.setThemeColorForViews(binding.ivCategory)
        } else {
            // Tint and padding are reset because a recycled holder may have last shown position 0.
            binding.ivCategory.imageTintList = null
            binding.ivCategory.setPadding(dp10, dp4, dp10, dp4)

            if (category.neCategory.stickerType == StickerType.ANIMATION.ordinal) {
                // Animation is used only when the thumbnail ends in .json. In that case the
                // animation itself is loaded from imageUrl; otherwise the thumbnail is shown as an
                // image.
                if (
                    category.neCategory.thumbnail?.endsWith(".json") == true
                ) {
                    binding.lavCategory.visibility = View.VISIBLE
                    binding.ivCategory.visibility = View.GONE

                    AnimationUtils().loadAnimation(
                        binding.lavCategory,
                        category.neCategory.imageUrl,
                        source = category.neCategory.id
                    )

                } else {
                    binding.lavCategory.visibility = View.GONE
                    binding.ivCategory.visibility = View.VISIBLE

                    binding.ivCategory.loadImage(category.neCategory.thumbnail)
                }
            } else {
                binding.lavCategory.visibility = View.GONE
                binding.ivCategory.visibility = View.VISIBLE

                binding.ivCategory.loadImage(category.neCategory.thumbnail)
            }
        }

        // The lambda captures the position at bind time.
        binding.ivCategory.clickDebounce {
            stickerCategoryClickAction(positionItem)
        }

        binding.lavCategory.clickDebounce {
            stickerCategoryClickAction(positionItem)
        }
    }

    private fun stickerCategoryClickAction(position: Int) {
        // Tapping the category that is already selected does nothing, so the callback fires only
        // when the selection changes.
        if (position == lastItemSelect)
            return

        getItem(position)?.let {
            Logger.d(
                "2513 - categoryId = ${it.neCategory.id} / categoryName = ${
                    it.neCategory.name
                }"
            )
            it.isSelect = true
            // On the first selection, lastItemSelect is NO_POSITION and there is no old row to
            // clear.
            if (lastItemSelect != RecyclerView.NO_POSITION) {
                getItem(lastItemSelect)?.isSelect = false
                notifyItemChanged(lastItemSelect, getItem(lastItemSelect))
            }
            lastItemSelect = position
            notifyItemChanged(lastItemSelect, it)

            // The callback runs after both rows are refreshed and lastItemSelect points at the new
            // position.
            stickerCategoryClick.invoke(position)
        }
    }

    private var lastItemSelect: Int = RecyclerView.NO_POSITION

    /**
     * Moves the selection like a tap but without calling stickerCategoryClick. Positions at or
     * past the list size, or already selected, are ignored.
     */
    fun setSelect(position: Int) {
        if (position >= getData.size || position == lastItemSelect)
            return

        getData[position].isSelect = true

        if (lastItemSelect != RecyclerView.NO_POSITION) {
            getData[lastItemSelect].isSelect = false
            notifyItemChanged(lastItemSelect, getData[lastItemSelect])
        }

        lastItemSelect = position

        notifyItemChanged(lastItemSelect, getData[lastItemSelect])
    }

    private class NeStickerCategoryDiffUtilCallback : DiffUtil.ItemCallback<SubNeCategory>() {
        /**
         * Items match when their whole neCategory objects are equal, while contents are compared
         * by id only.
         */
        override fun areItemsTheSame(oldItem: SubNeCategory, newItem: SubNeCategory): Boolean =
            oldItem.neCategory == newItem.neCategory

        override fun areContentsTheSame(oldItem: SubNeCategory, newItem: SubNeCategory): Boolean =
            oldItem.neCategory.id == newItem.neCategory.id
    }
}
