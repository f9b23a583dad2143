/*
 * Shows market stickers in a list, inflating each row with data binding and handing it to
 * MarketStickerViewHolder along with click callbacks and a downloaded flag. The flag comes from
 * two pieces of shared state: the id being downloaded right now and the saved array of downloaded
 * ids. updateListDownloadedId replaces both and then redraws a single row.
 */
package com.pribelia.full.ui.main.stickers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseListAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemMarketStickerBinding
import com.pribelia.full.ui.main.stickers.viewholder.MarketStickerViewHolder
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.database.sticker.StickerEntity

class DownloadStickersMarketAdapter(
   itemClick: ((StickerEntity, View, Int) -> Unit)?,
   private val downloadClicked: ((StickerEntity, Int) -> Unit)?,
   private val themeHelperImpl: ThemeHelperImpl,
   private val listDownloadedStickersId: IntArray?
): BaseListAdapter<StickerEntity, ItemMarketStickerBinding>(itemClick, StickersDownloadDiff()) {
   
   /**
    * Taken from the parent each time a row is created, so it stays null until the first view
    * holder exists.
    */
   private var context: Context? = null
   /**
    * Starts as the constructor array and is replaced by updateListDownloadedId; a null array means
    * only currentDownloadedId can mark a row as downloaded.
    */
   private var savedListDownloadedStickersId: IntArray? = listDownloadedStickersId
   private var currentDownloadedId: Int? = null
   
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemMarketStickerBinding> {
      context = parent.context
      
      val layoutInflater = LayoutInflater.from(context)
      val binding = DataBindingUtil.inflate<ItemMarketStickerBinding>(layoutInflater,
         R.layout.item_market_sticker, parent, false)
      return MarketStickerViewHolder(binding, themeHelperImpl)
   }
   
   override fun onBindViewHolder(holder: BaseViewHolder<ItemMarketStickerBinding>, position: Int) {
      val baseHolder = holder
      val item = getItem(position)
      item?.let {
         // Default stickers always count as downloaded; others only when their id is known and downloaded
         (baseHolder as MarketStickerViewHolder).bind(it, {
            // The position is the one captured at bind time, so the callback reports where the row
            // was when it was last bound.
            itemClick?.invoke(it, baseHolder.itemView, position)
         }, {
            downloadClicked?.invoke(it, position)
         }, if (!it.isDefault) (it.id?.toInt()?.let { id -> currentDownloadedId == id
                 || savedListDownloadedStickersId?.contains(id) == true } ?: false) else true)
      }
   }
   
   /**
    * Only the row at index is rebound. Other rows keep their old flag until they are bound again,
    * even if the new array changes them.
    */
   fun updateListDownloadedId(currentDownloadedIndex: Int?,
                              listIdDownloaded: IntArray?,
                              index: Int) {
      currentDownloadedId = currentDownloadedIndex
      savedListDownloadedStickersId = listIdDownloaded
      notifyItemChanged(index)
   }
   
   /**
    * Both checks return false, so DiffUtil treats every old and new item as different and replaces
    * all rows on each submitted list.
    */
   private class StickersDownloadDiff : DiffUtil.ItemCallback<StickerEntity>() {
      override fun areContentsTheSame(oldItem: StickerEntity, newItem: StickerEntity): Boolean {
         return false
      }
      
      override fun areItemsTheSame(oldItem: StickerEntity, newItem: StickerEntity): Boolean {
         return false
      }
   }
}
