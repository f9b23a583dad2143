/*
 * Binds a single kind of gallery media, set by the viewType given at construction. A value of 12
 * inflates the file row layout and any other value the photo/video layout. Rows whose mediaType
 * differs from it are skipped. For types 2 and 4, secret chats look for local files under
 * FileUtils.secretFolderPath in a folder named after the message id before falling back to a
 * remote URL, while other chats build the URL directly. DiffCallBack decides which rows are
 * updated when a new list is submitted.
 */
package com.pribelia.full.ui.main.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvFileGalleryBinding
import com.pribelia.full.databinding.ItemRcvPhotoVideoGalleryBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl

class GalleryAdapter(
    function: ((NeMedia, View, pos: Int) -> Unit)?,
    private var viewType: Int,
    private val themeHelperImpl: ThemeHelperImpl,
    private val isSecretChat: Boolean = false
) : BaseListSimpleAdapter<NeMedia, ViewDataBinding>(function, DiffCallBack()) {

    /**
     * The inflater is created from the first parent's context and reused for every later row.
     */
    private var layoutInflater: LayoutInflater? = null

    override fun bind(data: NeMedia, holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        if (data.mediaType == viewType) {
            when (data.mediaType) {
                2, 4 -> {
                    // This cast holds because any viewType other than 12 inflates this layout, and
                    // the check above lets only 2 or 4 through.
                    with(holder.binding as ItemRcvPhotoVideoGalleryBinding) {
                        if (data.mediaType == 2) {
                            var pathThumb: String?
                            var pathForNormal: String?
                            if (isSecretChat) {
                                with(FileUtils) {
                                    // There are two local candidates in the message's folder: one
                                    // named by mediaUid and one named by the row position.
                                    pathThumb = "$secretFolderPath/${data.messId}/${(data.mediaUid)}"
                                    pathForNormal =
                                        "$secretFolderPath/${data.messId}/${position}"
                                }
                                // The order is the mediaUid file, then the position file, else
                                // mediaUid itself. For messId 5 and position 3,
                                // "<secretFolderPath>/5/<mediaUid>" is used if it exists,
                                // otherwise "<secretFolderPath>/5/3".
                                if (com.blankj.utilcode.util.FileUtils.isFileExists(pathThumb)) {
                                    pathForNormal = pathThumb
                                } else if (!com.blankj.utilcode.util.FileUtils.isFileExists(pathForNormal)) {
                                    pathThumb = data.mediaUid
                                    pathForNormal = pathThumb
                                }
                            } else {
                                // A mediaUid with three or more slash-separated parts, such as
                                // "a/b/c", is loaded as it is. One like "a/b" has two parts, so
                                // getFileUrl turns it into a URL.
                                pathThumb = if (data.mediaUid.split("/").size > 2)
                                    data.mediaUid else getFileUrl(data.mediaUid)
                                pathForNormal = pathThumb
                            }

                            ivPhoto.loadImage(
                                data = pathForNormal,
                                corner = 5f,
                                isCenterCrop = true
                            )
                        } else {
                            // Type 4 tries a local "video_thumbnail" file, then the file named 0,
                            // then the remote mediaUid. The play icon is shown in every case.
                            if (isSecretChat) {
                                val pathThumbSecret = "${FileUtils.secretFolderPath}/${(data.messId)}/video_thumbnail"
                                val path = "${FileUtils.secretFolderPath}/${(data.messId)}/${0}"
                                if (com.blankj.utilcode.util.FileUtils.isFileExists(pathThumbSecret)) {
                                    ivPhoto.loadImage(
                                        com.blankj.utilcode.util.FileUtils.getFileByPath(pathThumbSecret),
                                        corner = 5f,
                                        isCenterCrop = true
                                    )
                                } else if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
                                    ivPhoto.loadImage(
                                        com.blankj.utilcode.util.FileUtils.getFileByPath(
                                            path
                                        ), corner = 5f, isCenterCrop = true
                                    )
                                } else ivPhoto.loadImage(
                                    data = getFileUrl(data.mediaUid),
                                    corner = 5f,
                                    isCenterCrop = true
                                )
                            } else {
                                // Outside secret chats the attachment's thumbnail URL is used, and
                                // the media itself is loaded when there is none.
                                if (data.attachments?.video?.thumbnailUrl.isNull()) {
                                    ivPhoto.loadImage(
                                        data = getFileUrl(data.mediaUid)
                                    )
                                } else {
                                    ivPhoto.loadImage(
                                        data = getFileUrl(data.attachments?.video?.thumbnailUrl)
                                    )
                                }
                            }
                            ivTakePhoto.visibility = View.VISIBLE
                            ivTakePhoto.setImageResource(R.drawable.ic_video_play_btn)
                        }
                    }
                }
                12 -> {
                    with(holder.binding as ItemRcvFileGalleryBinding) {
                        this.item = data
                        // Type 12 rows hand the whole item to the layout and only recolour the
                        // file icon.
                        themeHelperImpl.setThemeColorForViews(ivItemFile)
                    }
                }
            }
        }
    }

    override fun getLayout(): Int {
        return if (viewType == 12) {
            R.layout.item_rcv_file_gallery
        } else {
            R.layout.item_rcv_photo_video_gallery
        }
    }

    /**
     * The viewType argument is ignored. The layout follows the adapter's own viewType, the same
     * choice getLayout makes.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewDataBinding> {
        val usedLayout = if (this.viewType == 12) {
            R.layout.item_rcv_file_gallery
        } else {
            R.layout.item_rcv_photo_video_gallery
        }

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater!!, usedLayout, parent, false)
        return BaseViewHolder(binding)
    }

    private class DiffCallBack : DiffUtil.ItemCallback<NeMedia>() {

        override fun areItemsTheSame(
            oldItem: NeMedia,
            newItem: NeMedia
        ): Boolean {
            // Identity rests on NeMedia's equals, so whatever that compares decides whether a row
            // is kept or replaced.
            return oldItem as NeMedia == newItem
        }

        override fun areContentsTheSame(
            oldItem: NeMedia,
            newItem: NeMedia
        ): Boolean {
            oldItem as NeMedia
            newItem as NeMedia
            // Contents count as unchanged when type, creation time and attachments match, so
            // differences in other fields do not count here.
            return oldItem.mediaType == newItem.mediaType
                && oldItem.msgCreateAt == newItem.msgCreateAt
                && oldItem.attachments == newItem.attachments
        }
    }
}
