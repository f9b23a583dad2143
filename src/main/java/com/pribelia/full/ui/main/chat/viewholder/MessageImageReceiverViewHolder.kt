/*
 * Binds a received chat message with image attachments into a row, showing either one photo view
 * or a grid of photos. bind clears per-row state and cancels earlier downloads, adjusts each
 * image's sub_index and url, and then picks single or grid display. When groupType is 1, each
 * image is looked up in a per-message folder under the secret folder path; missing files are
 * downloaded on IO coroutines, saved with saveEncryptedFileToLocal, and the display is redrawn on
 * Main. Image taps go to contentClickListener, and grid long presses go to the listener set
 * through setItemLongClickAction.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageImageRecevierBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.chat.adapter.PhotoMessageAdapter
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.lite.entity.ui.message.NeImage
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * groupType is only compared with 1 in bind, to choose between downloading into the secret folder
 * and showing the urls directly.
 */
class MessageImageReceiverViewHolder(
    val _binding: RowMessageImageRecevierBinding,
    private val context: Context,
    private val downloadRepository: DownloadRepository,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Target load width for wide images: an image reported as 2000 wide loads at 1280 wide,
     * keeping its own height (or 960).
     */
    private val hdWidth = 1280
    /**
     * Set on every bind and read by the grid's long-click lambda, so a long press reports the
     * message currently bound to this holder.
     */
    private var currentItem: NeMessage? = null
    private var actionLongClick: ItemClickListener? = null
    /**
     * Holds the download coroutines launched for the current message; bind cancels and clears them
     * first, so a recycled holder does not redraw with an earlier message's downloads.
     */
    private val downloadJobs = mutableListOf<Job>()

    private fun loadListPhotos(list: List<NeImage>, message: NeMessage) {
        with(_binding) {
            // Three or more images get 3 columns, and exactly two get 2; for example, 5 images
            // gives 3 columns, and that count is also passed to the adapter.
            val spanCount =
                if (list.size > 2) {
                    recyclerView.layoutManager =
                        GridLayoutManager(recyclerView.context, 3)
                    3
                } else {
                    recyclerView.layoutManager =
                        GridLayoutManager(recyclerView.context, 2)
                    2
                }

            recyclerView.adapter = PhotoMessageAdapter(context = recyclerView.context, message, spanCount, { pos, photo ->
                Logger.d("ItemClicked: pos = $pos, url = ${photo.url}")
                // Collects the non-null urls in list order; this full list is what the viewer
                // opens at the tapped position.
                val urls = arrayListOf<String>().apply { list.mapNotNull(NeImage::url).forEach(this::add) }
                val thisContext = recyclerView.context
                // Only the first url decides the offline check: with no connection, the viewer
                // opens only when that url is a local link, and otherwise a toast is shown.
                if (!NetworkUtils.isConnected() && !urls[0].isLocalLink()) {
                    thisContext.toast(R.string.common_error_connect)
                } else {
                    // senderId falls back to 0L when the message has no owner, and senderName
                    // falls back to the owner's display name.
                    contentClickListener.onDisplayImage(
                        images = urls,
                        position = pos,
                        msgId = message.id,
                        createdAt = message.createAt,
                        senderId = message.owner?.id ?: 0L,
                        senderName = message.senderName ?: message.owner?.getDisplayName
                    )
                }
            }, {
                // A long press on any grid cell reports the whole message, not the single photo.
                currentItem?.let { actionLongClick?.onLongItemClick(it) }
            })
            (recyclerView.adapter as? PhotoMessageAdapter)?.display(list)
        }
    }

    private fun loadSinglePhoto(image: NeImage, message: NeMessage) {

        with(_binding) {
            // While isLoading is true, only the progress bar shows, and no image load or tap
            // handler is set up; the secret-group path keeps this true until a local file exists.
            if (image.isLoading) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
                // Missing dimensions default to 720 by 960, so an image with unknown width is
                // never treated as wide.
                if ((image.width ?: 720) > 1440) {
                    ivPhoto.loadImage(image.url, hdWidth, image.height ?: 960)
                } else {
                    ivPhoto.loadImage(image.url, image.width ?: 720, image.height ?: 960)
                }

                // The tap handler opens a one-item list at position 0, and does nothing when the
                // image has no url.
                ivPhoto.clickDebounce {
                    Logger.d("ItemClicked: $position - UID: ${image.url}")
                    image.url?.let {

                        if (!NetworkUtils.isConnected() && !it.isLocalLink()) {
                            context.toast(R.string.common_error_connect)
                        } else {
                            contentClickListener.onDisplayImage(
                                images = mutableListOf(it),
                                position = 0,
                                msgId = message.id,
                                createdAt = message.createAt,
                                senderId = message.owner?.id ?: 0L,
                                senderName = message.senderName ?: message.owner?.getDisplayName,
                            )
                        }
                    }
                }
            }
        }
    }

    fun bind(
        item: NeMessage?,
        senderInfo: List<NeUser>,
        messagePosition: MessagePosition,
        isSingle: Boolean,
        isPinMessage: Boolean,
        action: () -> Unit
    ) {
        // Cancels downloads belonging to the previously bound message before the new one's state
        // is written.
        downloadJobs.forEach { it.cancel() }
        downloadJobs.clear()
        currentItem = item
        _binding.item = item
        _binding.messagePosition = messagePosition
        _binding.receiverColor = themeHelperImpl.getMainColor()
        _binding.isSingle = isSingle
        _binding.isPinMessage = isPinMessage

        // The item must be non-null here. Each image is changed in place: sub_index falls back to
        // index, and a url that is not a local link is replaced with its getFileUrl() result.
        item!!.attachment?.apply {
            images?.forEach { image ->
                image.sub_index = image.sub_index ?: image.index
                image.url?.apply {
                    if (!isLocalLink()) {
                        image.url = getFileUrl()
                    }
                }
            }
        }

        _binding.ivAvatarReceiver.clickDebounce { action() }
        val items = item.attachment?.images ?: emptyList()

        if (items.isNotEmpty()) {
            // Because empty lists are skipped above, this is true for exactly one image.
            val isSingleImage = items.size <= 1
            if (isSingleImage) {
                _binding.recyclerView.visibility = View.GONE
                _binding.ivPhoto.visibility = View.VISIBLE
            } else {
                _binding.recyclerView.visibility = View.VISIBLE
                _binding.ivPhoto.visibility = View.GONE
            }

            // Secret group: images are kept encrypted in the secret folder, downloaded on demand
            if (groupType == 1) {
                // Each image starts in the loading state, so the views show a progress bar until a
                // local file path is set.
                items.forEachIndexed { index, image ->
                    image.isLoading = true
                    // The file name is the last "/" segment, so ".../x/photo.jpg" gives
                    // "photo.jpg", stored under a folder named by the message id.
                    val fileName = image.url?.split("/")?.last()
                    val filePath = "${FileUtils.secretFolderPath}/${item.id}/${fileName}"
                    // A cached file skips the download: its path becomes the url and the display
                    // is redrawn, which happens once for each cached image.
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(filePath)) {
                        image.isLoading = false
                        items[index].url = filePath
                        if (isSingleImage) {
                            loadSinglePhoto(items[0], item)
                        } else {
                            loadListPhotos(items, item)
                        }
                    } else {
                        // The job is kept in downloadJobs so the next bind can cancel it.
                        downloadJobs += CoroutineScope(Dispatchers.IO).launch {
                            // One url is requested per image. A success with data saves the file
                            // and redraws; errors and other results are ignored, so that image
                            // stays in the loading state.
                            downloadRepository.downloadFiles(arrayListOf(image.url)).collect { result ->
                                when (result) {
                                    is ApiResponseSuccess -> {
                                        result.data?.let {
                                            if (fileName != null) {
                                                val path = FileUtils.saveEncryptedFileToLocal(it, "${FileUtils.secretFolderPath}/${item.id}", fileName)
                                                image.isLoading = false
                                                items[index].url = path
                                                // The saved path is set on IO, but the views are
                                                // updated on the Main dispatcher.
                                                withContext(Dispatchers.Main) {
                                                    if (isSingleImage) {
                                                        loadSinglePhoto(items[0], item)
                                                    } else {
                                                        loadListPhotos(items, item)
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    is ApiResponseError -> {}
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            } else
                if (isSingleImage) {
                    // Outside groupType 1, the urls from the adjustment step above are shown
                    // directly.
                    loadSinglePhoto(items[0], item)
                } else {
                    loadListPhotos(items, item)
                }
        }
        // The pin icon is re-tinted with the current theme color on every bind.
        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)
    }

    /**
     * Until this is called, long presses on grid photos do nothing, because the listener is null.
     */
    fun setItemLongClickAction(actionLongClick: ItemClickListener) {
        this.actionLongClick = actionLongClick
    }
}
