/*
 * Binds a received location message row: it puts the message and pin flag on the binding, shows
 * the location's map image and wires the image and avatar clicks. For group type 1 the image comes
 * from a per-message file in the secret folder. If that file is missing, the image is downloaded
 * on the IO dispatcher, saved encrypted and then loaded on the main thread. Other group types load
 * the image path or URL directly. A click on the map hands the attachment location and the message
 * to the item click listener.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.full.databinding.RowMessageLocationReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageLocationReceiverViewHolder(
    val _binding: RowMessageLocationReceiverBinding,
    private val context: Context,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val downloadRepository: DownloadRepository
) : BaseViewHolder<ViewDataBinding>(_binding) {

    fun bind(
        message: NeMessage?,
        group_members: List<NeUser>,
        messagePosition: MessagePosition,
        showHeader: Boolean,
        isPinMessage: Boolean,
        onAvatarClick: () -> Unit
    ) {
        _binding.item = message
        _binding.isPinMessage = isPinMessage

        message?.attachment?.location?.image_url?.let {
            // Group type 1: the map image is stored encrypted in the secret folder
            if (groupType == 1) {
                // The path is secretFolderPath/<message id>/<last URL segment>. For example,
                // "maps/a/b.png" on message 7 gives ".../7/b.png". The save below uses the same
                // folder and name, so a later bind finds the cached file instead of downloading
                // again.
                val destinationFilePath = FileUtils.secretFolderPath + "/" + message.id + "/" + it.split("/").last()
                if (com.blankj.utilcode.util.FileUtils.isFileExists(destinationFilePath)) {
                    _binding.ivPhoto.loadImage(destinationFilePath)
                } else {
                    // This scope is not tied to the view holder, so the download keeps running
                    // after the row is recycled or rebound.
                    CoroutineScope(Dispatchers.IO).launch {
                        val listUrl = arrayListOf<String?>()
                        listUrl.add(it.getFileUrl())
                        downloadRepository.downloadFiles(listUrl).collect { response ->
                            when (response) {
                                is ApiResponseSuccess -> {
                                    response.data?.let { bytes ->
                                        val path = FileUtils.saveEncryptedFileToLocal(
                                            body = bytes,
                                            path = FileUtils.secretFolderPath + "/" + message.id,
                                            fileName = it.split("/").last()
                                        )
                                        withContext(Dispatchers.Main) {
                                            // View holders are reused, so the image is loaded only
                                            // if the binding still shows the same message. Without
                                            // this check, a late download could paint its map onto
                                            // another message's row.
                                            if (_binding.item?.id == message.id) {
                                                _binding.ivPhoto.loadImage(path)
                                            }
                                        }
                                    }
                                }

                                is ApiResponseError -> {

                                }
                            }
                        }
                    }
                }
            } else {
                // A value with more than two slash-separated parts is used as is. For example,
                // "x/y" splits into 2 parts, so it goes through getFileUrl().
                _binding.ivPhoto.loadImage(it.takeIf { it.split("/").size > 2 } ?: it.getFileUrl())
            }

        }

        _binding.ivPhoto.clickDebounce {

            // A click does nothing when the message or its location is null.
            message?.attachment?.location?.let {
                contentClickListener.onLocationClick(it, message)
            }

        }
        _binding.ivAvatarReceiver.clickDebounce { onAvatarClick() }
        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)
    }
}
