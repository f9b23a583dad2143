/*
 * Lists chat background thumbnails and marks the selected one with a theme-colored border. Each
 * bind first draws the thumbnail, from a color resource for the default entry or by loading its
 * url otherwise. It then sets the border from the shared selectedBackgroundUrl.
 * setSelectedBackgroundUrl replaces that value and redraws every row, so only the matching row
 * keeps the border.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.graphics.Color
import android.view.View

import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemChangeBackgroundBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.network.model.response.ImageBackgroundResponse

class ChangeBackgroundAdapter(
    itemClickListener: ((ImageBackgroundResponse.ImageBackground, View, Int) -> Unit)?,
    private var selectedBackgroundUrl: String?,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseSimpleAdapter<ImageBackgroundResponse.ImageBackground, ItemChangeBackgroundBinding>(itemClickListener) {

    override fun bind(item: ImageBackgroundResponse.ImageBackground, holder: BaseViewHolder<ItemChangeBackgroundBinding>, position: Int) {
        item as ImageBackgroundResponse.ImageBackground
        val binding = holder.binding as ItemChangeBackgroundBinding
        // The default entry is drawn from a color resource and gets the border only while no url
        // is selected (null or empty).
        if (item.backgroundId == DEFAULT_BACKGROUND) {
            // TODO check when set default background
            binding.ivBackground.setImageResource(R.color.color_background)
            if (selectedBackgroundUrl.isNullOrEmpty()) {
                binding.layoutContainBackground.setBackgroundResource(
                    R.drawable.bg_item_change_background
                )
                themeHelperImpl.setThemeColorForBorder(
                    binding.layoutContainBackground.background
                )
            }
        } else {
            binding.ivBackground.loadImage(item.backgroundUrl)
            themeHelperImpl.removeThemeColorForBorder(binding.layoutContainBackground.background)
        }

        // Skipped when no url is set; otherwise it runs for every row, the default one included,
        // and can override the border chosen above.
        if (selectedBackgroundUrl != null) {
            if (selectedBackgroundUrl == item.backgroundUrl) {
                binding.layoutContainBackground.setBackgroundResource(
                    R.drawable.bg_item_change_background
                )
                themeHelperImpl.setThemeColorForBorder(
                    binding.layoutContainBackground.background
                )
            } else {
                // The color replaces the bordered drawable, so the theme color is then cleared on
                // the new background.
                binding.layoutContainBackground.setBackgroundColor(Color.TRANSPARENT)
                themeHelperImpl.removeThemeColorForBorder(binding.layoutContainBackground.background)
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_change_background

    /**
     * A full rebind is needed because the previously selected row must lose its border too.
     */
    fun setSelectedBackgroundUrl(url: String) {
        this.selectedBackgroundUrl = url
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Sentinel backgroundId that marks the default entry in the list.
         */
        const val DEFAULT_BACKGROUND = -1
    }
}
