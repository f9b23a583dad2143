/*
 * Row view holder for a media and file picker grid, showing either a file entry with name,
 * extension and size, a photo or video thumbnail, or a camera tile. bind stores the model and
 * callback, switches the view groups for the requested type and sets debounced clicks. Those
 * clicks report the holder's position at click time together with the model. setItemSelectUnSelect
 * is called separately to show the model's index as a selection counter badge.
 */
package com.pribelia.full.ui.main.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemPhotoBinding
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel

class MediaViewHolder(
    private val mediaItemHolder: ItemPhotoBinding
) : BaseViewHolder<ItemPhotoBinding>(mediaItemHolder) {

    /**
     * Kept on the holder so the click lambdas read whatever callback the latest bind stored.
     */
    private var localFileModel: LocalFileModel? = null
    private var mediaCallBackAction: SelectedMediaAction? = null

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) = MediaViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_photo, parent, false))
    }

    fun bind(localFileModel: LocalFileModel?, type: MediaType, mediaCallBackAction: SelectedMediaAction) {
        this.localFileModel = localFileModel
        this.mediaCallBackAction = mediaCallBackAction

        // The FILE case is chosen by the type argument, while the thumbnail case switches on the
        // model's own fileType.
        if (type == MediaType.FILE) {
            mediaItemHolder.tvMediaDuration.isVisible = false
            mediaItemHolder.imgPhoto.isVisible = false
            mediaItemHolder.groupFile.isVisible = true
            // A null model stops here with the file group already shown, leaving the name, size
            // and click as they were.
            val localFile = localFileModel ?: return
            mediaItemHolder.tvFileName.text = String.format(
                StringUtils.getString(R.string.format_file_name),
                localFile.fileName,
                localFile.fileExtension
            )
            mediaItemHolder.tvFileDescription.text = localFile.fileSizeText
            // layoutPosition is read when the click happens, so it reflects moves made after
            // binding.
            itemView.clickDebounce {
                this.mediaCallBackAction?.selectedDocumentAction(
                    position = layoutPosition,
                    localFile
                )
            }
        } else {
            mediaItemHolder.groupFile.isVisible = false
            mediaItemHolder.imgPhoto.isVisible = true
            // A null model or a fileType other than PHOTO or VIDEO only leaves the thumbnail view
            // visible, with no image or click set.
            when (localFileModel?.fileType) {
                MediaType.PHOTO -> {
                    mediaItemHolder.imgPhoto.isVisible = true
                    mediaItemHolder.tvMediaDuration.isVisible = false
                    val file = localFileModel ?: return
                    mediaItemHolder.imgPhoto.loadImage(file.filePath)
                    itemView.clickDebounce {
                        // The first argument is true when the model's index is 0, the value for
                        // which setItemSelectUnSelect hides the counter.
                        this.mediaCallBackAction?.selectedMediaAction(
                            file.index == 0,
                            position = layoutPosition,
                            file
                        )
                    }
                }

                MediaType.VIDEO -> {
                    mediaItemHolder.imgPhoto.isVisible = true
                    mediaItemHolder.tvMediaDuration.isVisible = true

                    val file = localFileModel ?: return
                    mediaItemHolder.imgPhoto.loadImage(file.filePath)
                    // The duration is formatted by TimeUtils.second2String from the model's
                    // fileDuration.
                    mediaItemHolder.tvMediaDuration.text = TimeUtils.second2String(file.fileDuration)
                    itemView.clickDebounce {
                        this.mediaCallBackAction?.selectedMediaAction(
                            file.index == 0,
                            position = layoutPosition,
                            file
                        )
                    }
                }

                else -> MediaType.PHOTO
            }
        }
    }

    /**
     * A null model changes nothing. An index of 3 shows a badge reading "3", while 0 or below
     * hides the badge even though its text is still set.
     */
    fun setItemSelectUnSelect(model: LocalFileModel?) {
        model?.let {
            val difference = model.index
            mediaItemHolder.imgCount.run {
                visibility = if (difference > 0) View.VISIBLE else View.GONE
                text = difference.toString()
            }
        }
    }

    /**
     * Shows only the camera icon in the thumbnail view; no click or badge is set here.
     */
    fun bindCamera() {
        mediaItemHolder.groupFile.isVisible = false
        mediaItemHolder.imgPhoto.isVisible = true
        mediaItemHolder.tvMediaDuration.isVisible = false
        mediaItemHolder.imgPhoto.setImageDrawable(
            ContextCompat.getDrawable(
                Utils.getApp(),
                R.drawable.ic_photo_camera_white
            )
        )
    }
}
