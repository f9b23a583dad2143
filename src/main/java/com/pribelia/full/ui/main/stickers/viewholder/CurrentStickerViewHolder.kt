/*
 * Binds one row of the current-stickers list. It sets the category on the binding, loads its
 * thumbnail through getStickerUrl with a default sticker drawable on error, and wires removal. The
 * remove icon and the swipe delete action both call the same onRemoveClick.
 */
package com.pribelia.full.ui.main.stickers.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemCurrentStickerBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.NeCategory
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.util.getStickerUrl

class CurrentStickerViewHolder(
   private val _binding: ItemCurrentStickerBinding,
   private val themeHelperImpl: ThemeHelperImpl,
   private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ItemCurrentStickerBinding>(_binding) {
   
   fun bind(entity: NeCategory, onRemoveClick: () -> Unit, context: Context) {
      val binding = _binding
      binding.apply {
         item = entity
         // The drag icon is set again on every bind, using the context passed in by the caller.
         ivDragDrop.setImageDrawable(ContextCompat.getDrawable(context ,R.drawable.ic_drag_drop))
         
         val thumbnail = entity.thumbnail
         // Without a thumbnail, fall back to the first image of the sticker set
         val tempThumbnail = if (thumbnail.isNullOrBlank()) {
            // If sdkConfig or appId is null, string templates write the text "null" into the file
            // name. For example, appId "abc" with name "cats" gives "abc_cats_01.png".
            val appId = preferencesHelperImpl.sdkConfig?.appId
            val name = entity.name
            "${appId}_${name}_01.png"
         } else {
            thumbnail.toString()
         }
         
         ivSticker.loadImage(
            data = tempThumbnail.getStickerUrl(),
            errorPlaceHolder = R.drawable.ic_default_sticker,
         )
         swipeLayout.setNoSwipe(true)
         // INVISIBLE rather than GONE, so default categories keep the icon's space and the rows
         // stay aligned.
         ivRemoveItem.visibility = if (entity.isDefault) View.INVISIBLE else View.VISIBLE
            
         ivRemoveItem.clickDebounce {
            onRemoveClick.invoke()
         }
         
         actionDelete.clickDebounce {
            onRemoveClick.invoke()
            // Closed after the callback, so the swiped row returns to its resting position once
            // removal has been requested.
            swipeLayout.close()
         }
      }
   }
}
