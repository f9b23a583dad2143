/*
 * Shows local files in the shared photo cell layout and tells the host which document was tapped.
 * Each bind hands MediaViewHolder a SelectedMediaAction whose document callback forwards the item
 * to callbackToParent, which setParentCallback must set first. Its other two callbacks do nothing
 * here. Theme colours are applied to every cell, including ones whose item has no file path.
 */
package com.pribelia.full.ui.main.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pribelia.base.chat.adapter.BaseListAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.databinding.ItemPhotoBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel

/**
 * When themeHelperImpl is null, no theme colours are applied. The diff callback decides which rows
 * change when a new list is submitted.
 */
class SelectDocumentAdapter(private val themeHelperImpl: ThemeHelperImpl? = null) : BaseListAdapter<LocalFileModel, ItemPhotoBinding>(diffCallback = SelectMediaDiff()) {
    private var mediaType = MediaType.FILE
    internal var callbackToParent: SelectDocumentAction? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemPhotoBinding> = MediaViewHolder.create(LayoutInflater.from(parent.context), parent)
    override fun getItemCount(): Int = getData.size
    override fun onBindViewHolder(holder: BaseViewHolder<ItemPhotoBinding>, position: Int) {
        val viewHolder = holder
        // If the item or its filePath is null, the holder is not bound, so a recycled cell keeps
        // whatever it showed before.
        val mediaItem = getItem(position) as LocalFileModel?
        if (mediaItem?.filePath.isNotNull()) {
            (viewHolder as MediaViewHolder).bind(mediaItem as LocalFileModel, mediaType,
                object : SelectedMediaAction {
                    override fun selectedMediaAction(
                        isSelected: Boolean,
                        position: Int,
                        item: LocalFileModel,
                    ) {

                    }

                    override fun selectedDocumentAction(position: Int, item: LocalFileModel) {
                        // Taps before setParentCallback has been called are dropped, because
                        // callbackToParent is still null.
                        callbackToParent?.onSelectedDocument(item)
                    }

                    override fun showCameraAction() {
                    }
                })
        }
        // This runs even when the bind above was skipped, so every cell gets the theme colours.
        themeHelperImpl?.setThemeColorForViews(viewHolder.binding.imgFile)
        themeHelperImpl?.setThemeColorForBackground(viewHolder.binding.imgCount)
    }

    /**
     * This has the same effect as assigning the internal callbackToParent field directly.
     */
    fun setParentCallback(callbackToParent: SelectDocumentAction) {
        this.callbackToParent = callbackToParent
    }

    /**
     * Two rows count as the same item when LocalFileModel equality says so. They are redrawn only
     * when path, type, name or size differ.
     */
    private class SelectMediaDiff : DiffUtil.ItemCallback<LocalFileModel>() {
        override fun areItemsTheSame(oldItem: LocalFileModel, newItem: LocalFileModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: LocalFileModel, newItem: LocalFileModel
        ): Boolean = oldItem.filePath == newItem.filePath && oldItem.fileType == newItem.fileType && oldItem.fileName == newItem.fileName && oldItem.fileSize == newItem.fileSize
    }
}
