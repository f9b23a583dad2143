/*
 * Runs a photo picker grid that numbers picks in the order they are made and stops at 9. Cell 0,
 * or any item whose path equals the CAMERA name, opens the camera through the parent callback.
 * Every other cell toggles selection by writing a 1-based pick number into item.index, where 0
 * means not picked. Each toggle reports the new total through updateCount, and a tenth pick calls
 * selectFull instead. The set of chosen items is read back from those index values, so
 * selectedItemCount and the indexes must be changed together.
 */
package com.pribelia.full.ui.main.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pribelia.base.chat.adapter.BaseListAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.databinding.ItemPhotoBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel

class SelectMediaAdapter(private val themeHelperImpl: ThemeHelperImpl? = null) :
    BaseListAdapter<LocalFileModel, ItemPhotoBinding>(diffCallback = SelectMediaDiff()) {
    /**
     * This counts the items whose index is above 0. It is also the number given to the next pick.
     */
    internal var selectedItemCount = 0
    private var mediaType = MediaType.PHOTO
    internal var callbackToParent: SelectPhotoAction? = null
    /**
     * Holds the pick number that was just removed, so that later numbers can be moved down by one.
     */
    internal var indexUnSelect = 0

    /**
     * The result keeps list order, not pick order. For example, indexes [0, 2, 0, 1] give the item
     * numbered 2 first, then the item numbered 1.
     */
    fun getListSelectedPhotos(): List<LocalFileModel> = if (getData.isNotNull()) getData.filter { item: LocalFileModel -> item.index > 0 } else emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemPhotoBinding> = MediaViewHolder.create(LayoutInflater.from(parent.context), parent)
    override fun getItemCount(): Int = getData.size
    override fun onBindViewHolder(holder: BaseViewHolder<ItemPhotoBinding>, position: Int) {
        val viewHolder = holder
        val mediaItem = getItem(position) as LocalFileModel?
        if (mediaItem?.filePath.isNotNull()) {
            // Position 0 is always treated as the camera cell, whatever path its item has.
            when {
                // The first cell, or an item marked as camera, is the camera shortcut
                position == 0 || mediaItem?.filePath == MediaType.CAMERA.name -> {
                    (viewHolder as MediaViewHolder).bindCamera()
                    viewHolder.itemView.clickDebounce {
                        callbackToParent?.onOpenCamera()
                    }
                }
                else -> {
                    val holder = viewHolder as MediaViewHolder
                    holder.bind(mediaItem as LocalFileModel, mediaType,
                        object : SelectedMediaAction {
                            override fun selectedMediaAction(
                                isSelected: Boolean, position: Int, item: LocalFileModel
                            ) {
                                if (isSelected) {
                                    Logger.e("selectedItemCount==$selectedItemCount")
                                    // With 9 items already picked, a tenth tap leaves the count at
                                    // 9, sets no index, and calls selectFull.
                                    if (selectedItemCount < 9) {
                                        selectedItemCount++
                                        item.index = selectedItemCount
                                        (viewHolder as MediaViewHolder).setItemSelectUnSelect(item)
                                    } else {
                                        callbackToParent?.selectFull()
                                    }
                                } else {
                                    // Example: picks numbered 1, 2 and 3. Removing number 2 lowers
                                    // the count to 2 and sets that item's index to 0. The loop
                                    // below then turns 3 into 2, so the numbers stay a gap-free
                                    // run from 1.
                                    indexUnSelect = item.index
                                    selectedItemCount--
                                    item.index = 0
                                    (viewHolder as MediaViewHolder).setItemSelectUnSelect(item)
                                    // Shift down the selection numbers that followed the removed one
                                    getData.forEachIndexed { indexItem, unit ->
                                        if (unit.index > 0 && unit.index > indexUnSelect) {
                                            unit.index -= 1
                                            // The item is passed as the payload, so only that cell
                                            // is rebound and its new number is shown.
                                            notifyItemChanged(indexItem, unit)
                                        }
                                    }
                                }

                                // This is called after every toggle, including a refused tenth
                                // pick, when the count is still 9.
                                callbackToParent?.updateCount(selectedItemCount)
                            }

                            override fun selectedDocumentAction(
                                position: Int, item: LocalFileModel
                            ) {
                            }

                            override fun showCameraAction() {

                            }

                        })
                    // Draws the item's current index, so a recycled holder shows the right
                    // selected state and number.
                    holder.setItemSelectUnSelect(mediaItem)
                    // Only photo cells are themed. The camera cell is left unthemed.
                    themeHelperImpl?.setThemeColorForBackground(viewHolder.binding.imgCount)
                }
            }
        }
    }

    fun setParentCallback(callbackToParent: SelectPhotoAction) {
        this.callbackToParent = callbackToParent
    }

    private class SelectMediaDiff : DiffUtil.ItemCallback<LocalFileModel>() {
        override fun areItemsTheSame(oldItem: LocalFileModel, newItem: LocalFileModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: LocalFileModel, newItem: LocalFileModel
        ): Boolean = oldItem.filePath == newItem.filePath && oldItem.fileType == newItem.fileType && oldItem.fileName == newItem.fileName && oldItem.fileSize == newItem.fileSize
    }
}
