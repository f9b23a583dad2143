/*
 * Shows the images of one chat message as grid cells, with the square cell size chosen from the
 * column count. For encrypted messages a progress bar replaces the image while the image is still
 * loading, and the picture is loaded only once loading ends; unencrypted images load straight
 * away. A tap reports the cell index and the image, and a long press calls imageLongClick. The
 * DiffUtil callback treats equal NeImage objects as the same item and compares url and index to
 * decide whether a cell must be rebound.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.getDimension
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemPhotoInChatRowBinding
import com.pribelia.lite.entity.ui.message.NeImage
import com.pribelia.lite.entity.ui.message.NeMessage

class PhotoMessageAdapter(
    private val context: Context,
    private val message: NeMessage,
    private val column: Int,
    private val imageClick: (Int, NeImage) -> Unit,
    private val imageLongClick: () -> Unit,
) : BaseListSimpleAdapter<NeImage, ItemPhotoInChatRowBinding>(
    diff = NeImageDiffUtilCallback()
) {

    override fun getLayout(): Int = R.layout.item_photo_in_chat_row

    override fun bind(item: NeImage, holder: BaseViewHolder<ItemPhotoInChatRowBinding>, index: Int) {
        (item as NeImage).let { image ->
            (holder.binding as ItemPhotoInChatRowBinding).run {
                this.neMessage = message
                this.index = index
                ivPhotoItem.requestLayout()
                // Example: column 2 gives 120dp squares and column 3 gives 90dp squares; any other
                // value keeps whatever size the layout or an earlier bind left on the view.
                when (column) {
                    2 -> {
                        ivPhotoItem.layoutParams.width =
                            context.getDimension(R.dimen.dp_120).toInt()
                        ivPhotoItem.layoutParams.height =
                            context.getDimension(R.dimen.dp_120).toInt()
                    }
                    3 -> {
                        ivPhotoItem.layoutParams.width =
                            context.getDimension(R.dimen.dp_90).toInt()
                        ivPhotoItem.layoutParams.height =
                            context.getDimension(R.dimen.dp_90).toInt()
                    }
                }
                if (message.isEncrypted) {
                    if (image.isLoading) {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                        // The memory cache is skipped, so each bind loads the image from its url
                        // rather than from an in-memory copy.
                        ivPhotoItem.loadImage(image.url, avoidMemoryCache = true)
                    }
                } else {
                    progressBar.visibility = View.GONE
                    ivPhotoItem.loadImage(image.url, avoidMemoryCache = true)
                }
                ivPhotoItem.clickDebounce {
                    imageClick.invoke(index, image)
                }
                // Returning true consumes the long press, so the click handler does not also run
                // on release.
                ivPhotoItem.setOnLongClickListener {
                    imageLongClick.invoke()
                    true
                }
            }
        }
    }

    /**
     * Item identity uses NeImage equality, while a change in url or index alone marks the contents
     * as changed and triggers a rebind.
     */
    private class NeImageDiffUtilCallback : DiffUtil.ItemCallback<NeImage>() {

        override fun areItemsTheSame(oldItem: NeImage, newItem: NeImage): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NeImage, newItem: NeImage): Boolean {
            return oldItem.url == newItem.url && oldItem.index == newItem.index
        }
    }
}
