/*
 * Binds one market sticker row. It sets the entity and the isDownloaded flag on the binding, loads
 * the thumbnail, and wires the download button and a tap on the whole row to separate callbacks.
 * The download button and the downloaded icon are tinted with the theme color.
 */
package com.pribelia.full.ui.main.stickers.viewholder

import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemMarketStickerBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.util.getStickerUrl

class MarketStickerViewHolder(
   private val _binding: ItemMarketStickerBinding,
   private val themeHelperImpl: ThemeHelperImpl
) : BaseViewHolder<ItemMarketStickerBinding>(_binding) {
   
   fun bind(entity: StickerEntity, onItemClick: () -> Unit, onDownloadClick: () -> Unit, isDownload: Boolean) {
      val binding = _binding
      binding.apply {
         item = entity
         
         // The flag is worked out by the adapter from its downloaded-id state; this holder only
         // passes it to the layout.
         isDownloaded = isDownload
         
         // The fallback file name is built from the entity's own appID and turned into a URL by
         // getStickerUrl. A thumbnail that is present is passed to loadImage as it is.
         if (entity.thumbnail.isNullOrBlank()) {
            val appId = entity.appID
            val name = entity.name
            val tempThumbnail = "${appId}_${name}_01.png"
            Logger.d("2513 - tempThumbnail = ${tempThumbnail.getStickerUrl()}")
            ivDownloadSticker.loadImage(
               data = tempThumbnail.getStickerUrl(),
               errorPlaceHolder = R.drawable.ic_default_sticker,
            )
         } else {
            ivDownloadSticker.loadImage(
               data = entity.thumbnail,
               errorPlaceHolder = R.drawable.ic_default_sticker,
            )
         }
         btnDownloadSticker.clickDebounce {
            onDownloadClick.invoke()
         }
         
         
         parentDownLoad.clickDebounce {
            onItemClick.invoke()
         }
         
         // Runs on every bind, so a recycled row also gets the current theme color.
         themeHelperImpl.setThemeColorForViews(btnDownloadSticker, ivDownloaded)
      }
      
   }
   
}
