/*
 * Binds an outgoing image message row. bind normalizes each image's sub_index, loading flag and
 * url, then shows one image in ivPhoto or several in a PhotoMessageAdapter grid, and sets the send
 * icon tint and the seen label from the message status. Clicking an image opens the viewer through
 * contentClickListener, and a long click on the grid passes the bound message to the listener set
 * by setItemLongClickAction. For groupType 1 the urls are first pointed at files in the secret
 * folder on an IO coroutine, and the result is applied on the main thread only if the holder is
 * still bound to that same message.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNull
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageImageSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.chat.adapter.PhotoMessageAdapter
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.lite.entity.ui.message.NeImage
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils as AndroidFileUtils

class MessageImageSenderViewHolder(
    val _binding: RowMessageImageSenderBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {
    /**
     * Stays null until setItemLongClickAction is called, so long clicks do nothing before then.
     */
    private var actionLongClick: ItemClickListener? = null
    /**
     * The message from the latest bind. The long-click handler reads it, and the secret-folder
     * coroutine compares it by reference to drop results meant for an earlier message after the
     * row is recycled.
     */
    private var currentItem: NeMessage? = null
    /**
     * The pending secret-folder lookup, cancelled on each new bind so an older lookup stops
     * working for a recycled row.
     */
    private var secretImagesJob: Job? = null
    /**
     * Loads one image, using 720x960 when its size is unknown, and on click opens the viewer at
     * index 0 with that single url.
     */
    private fun loadSinglePhoto(image: NeImage, message: NeMessage) {
        _binding.ivPhoto.loadImage(
            image.url,
            image.width ?: 720, image.height ?: 960
        )
        _binding.ivPhoto.clickDebounce {
            Logger.d("ItemClicked: $position - UID: ${image.url}")
            // A null url makes the click do nothing.
            val uid = image.url ?: return@clickDebounce
            // Offline clicks are refused only for remote urls; local files still open without a
            // connection.
            if (!NetworkUtils.isConnected() && !uid.isLocalLink()) {
                Utils.getApp().toast(R.string.common_error_connect)
            } else {
                contentClickListener.onDisplayImage(
                    mutableListOf(uid),
                    0,
                    false,
                    message.id,
                    message.createAt,
                    message.owner?.id ?: 0L,
                    message.owner?.getDisplayName
                )
            }
        }


    }

    /**
     * Only reached with two or more images: exactly 2 images give a 2-column grid, and 3 or more
     * give 3 columns, so 4 images fill two rows.
     */
    private fun loadListPhotos(list: List<NeImage>, message: NeMessage) {
        Logger.e("loadListPhotos==$list")
        val spanCount: Int
        val layoutManager: RecyclerView.LayoutManager
        if (list.size > 2) {
            spanCount = 3
            layoutManager = GridLayoutManager(
                _binding.recyclerView.context,
                spanCount
            )
        } else {
            spanCount = 2
            layoutManager = GridLayoutManager(
                _binding.recyclerView.context,
                spanCount
            )
        }
        _binding.recyclerView.layoutManager = layoutManager
        // A new adapter and layout manager are created on every bind, replacing those of the
        // earlier message.
        _binding.recyclerView.adapter = PhotoMessageAdapter(_binding.recyclerView.context, message, spanCount, { pos, model ->
            Logger.d("ItemClicked: pos = $pos, url = ${model.url}")
            // Gathers every non-null url so the viewer can page through all images, starting at
            // the clicked pos.
            val urls = ArrayList<String>()
            list.forEach {
                it.url?.let { u -> urls.add(u) }
            }
            // The connectivity check looks at the first url only.
            if (!NetworkUtils.isConnected() && !urls[0].isLocalLink()) {
                _binding.recyclerView.context.toast(R.string.common_error_connect)
            } else {
                // The sender name prefers senderName and falls back to the owner's display name,
                // while loadSinglePhoto uses the owner's name alone.
                contentClickListener.onDisplayImage(
                    urls, pos, false, message.id, message.createAt,
                    senderName = message.senderName
                        ?: message.owner?.getDisplayName
                )
            }
        }, {
            // Reads currentItem at click time rather than the message captured here, so it acts on
            // whatever message the row shows now.
            currentItem?.let { msg ->
                // No long-click actions while sending (0) or after a failed send (-1)
                if (msg.status != 0L && msg.status != -1L) {
                    actionLongClick?.onLongItemClick(msg)
                }
            }
        })
        (_binding.recyclerView.adapter as? PhotoMessageAdapter)?.display(list)
    }

    /**
     * currentItem must be non-null, because the body dereferences it with !!.
     */
    fun bind(currentItem: NeMessage?, messagePosition: MessagePosition, isPinMessage: Boolean) {
        this.currentItem = currentItem
        _binding.item = currentItem
        _binding.messagePosition = messagePosition
        _binding.isPinMessage = isPinMessage
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled
        // The !! throws if bind gets a null message. Images are changed in place, so a second bind
        // sees sub_index and the url already filled in. A confirmed row shows the uploaded images
        // (serverAttachments), as the partner's row does; a row still sending shows the picked files.
        val images = (currentItem!!.serverAttachments ?: currentItem.attachment)?.images
        images?.forEach {
            it.sub_index = it.sub_index ?: it.index
            // The loading state is on only while the message is still sending (status 0).
            it.isLoading = currentItem.status == 0L
            val url = it.url
            // Remote urls are passed through getFileUrl; local links are left unchanged.
            if (url != null && !url.isLocalLink()) {
                it.url = it.url?.getFileUrl()
            }
        }

        (images ?: emptyList()).run {
            if (this.isNull()) {
                return@run
            }
            // One image uses ivPhoto and hides the grid; two or more do the reverse.
            val isSingle = this.size <= 1
            if (isSingle) {
                _binding.recyclerView.visibility = View.GONE
                _binding.ivPhoto.visibility = View.VISIBLE
            } else {
                _binding.recyclerView.visibility = View.VISIBLE
                _binding.ivPhoto.visibility = View.GONE
            }

            if (groupType == 1) {
                // Secret chat images live in the local secret folder; point the urls at the stored files
                secretImagesJob?.cancel()
                // Runs on a scope of its own, so only the cancel on the next bind stops it.
                secretImagesJob = CoroutineScope(Dispatchers.IO).launch {
                    // Indexed by item.index. An entry stays null when no local file is found, and
                    // the image then keeps its current url.
                    val newUrls = arrayOfNulls<String>(this@run.size)
                    for (item in this@run) {
                        var temp: String? = null
                        // For a remote url, temp is its last path segment, so ".../files/abc.jpg"
                        // gives "abc.jpg".
                        if (item.url?.contains("https://") == true || item.url?.contains("http://") == true) {
                            temp = item.url?.split("/")?.last()
                        }

                        val path =
                            FileUtils.getSecretFolderPath() + "/" + currentItem.id

                        if (temp != null) {
                            // A file saved under the image's index is renamed to that segment.
                            // Later binds find it under the new name, and newUrls points at
                            // "$path/$temp" either way.
                            if (AndroidFileUtils.isFileExists("$path/${item.index}")) {
                                AndroidFileUtils.rename("$path/${item.index}", temp)
                            }
                            newUrls[item.index] = "$path/$temp"
                        } else {
                            // Without a remote url, the file named after the index is used only if
                            // it exists.
                            if (AndroidFileUtils.isFileExists("$path/${item.index}")) {
                                newUrls[item.index] = "$path/${item.index}"
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        if (this@MessageImageSenderViewHolder.currentItem !== currentItem) return@withContext
                        // Urls are written back by list position i, which matches item.index when
                        // the list is ordered by index.
                        newUrls.forEachIndexed { i, u -> if (u != null) this@run[i].url = u }
                        if (isSingle) {
                            loadSinglePhoto(this@run[0], currentItem)
                        } else
                            loadListPhotos(this@run, currentItem)

                    }
                }
            } else {
                if (isSingle) {
                    loadSinglePhoto(this[0], currentItem)
                } else
                    loadListPhotos(this, currentItem)
            }
        }

        // Secret chats always use the secret theme color. Other chats tint the icon with the theme
        // only at status 5 and clear the tint for every other status.
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(_binding.imgSend)
        } else {
            val isSentAll =
                currentItem.status == 5L
            if (!isSentAll)
                _binding.imgSend.imageTintList = null
            else
                themeHelperImpl.setThemeColorForViews(_binding.imgSend)
        }
        if (preferencesHelperImpl.privacySeenEnabled) {
            _binding.tvSeen.visibility = View.VISIBLE
            // Status 1 shows sent, 4 received and 5 seen; any other status, such as 0 or -1, also
            // shows sent.
            _binding.tvSeen.text = when (currentItem.status) {
                1L -> StringUtils.getString(R.string.str_message_sent)
                4L -> StringUtils.getString(R.string.str_message_received)
                5L -> StringUtils.getString(R.string.str_message_seen)
                else -> StringUtils.getString(R.string.str_message_sent)
            }
        } else {
            _binding.tvSeen.visibility = View.GONE
        }
        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)
    }

    /**
     * Replaces any earlier listener; it is read when the grid is long-clicked.
     */
    fun setItemLongClickAction(actionLongClick: ItemClickListener) {
        this.actionLongClick = actionLongClick
    }
}
