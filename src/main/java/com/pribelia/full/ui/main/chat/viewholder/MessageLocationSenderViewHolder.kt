/*
 * Binds an outgoing location message row. It first picks a map image source, either a local file
 * or a remote URL, and loads it into the photo view. It then tints the send icon and pin icon from
 * the theme and, when the seen-privacy preference is on, shows a delivery status label. Taps on
 * the map image go to the click listener. Each call rewrites the binding variables, image, tint
 * and label, so stale state from a reused row is replaced.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding

import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageLocationSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl

class MessageLocationSenderViewHolder constructor(
    private val context: Context,
    val _binding: RowMessageLocationSenderBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val groupRepository: GroupRepository,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val preferencesHelperImpl: PreferencesHelperImpl,
) : BaseViewHolder<ViewDataBinding>(binding = _binding) {

    /**
     * Expects a non-null message: the !! on the image-path branches throws otherwise, and later
     * lines use the smart-cast value.
     */
    fun bind(message: NeMessage?, messagePosition: MessagePosition, isPinMessage: Boolean) {
        _binding.item = message
        _binding.isPinMessage = isPinMessage
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled

        val imageUrl: String? = if (groupType == 1) {
            // Secret chats prefer the locally stored snapshot of the map
            val imagePath = "${FileUtils.getSecretFolderPath()}/${message!!.id}/0"
            if (com.blankj.utilcode.util.FileUtils.isFileExists(imagePath)) {
                imagePath
            } else {
                message.attachment?.location?.image_url
            }
        } else {
            val url = message!!.attachment?.location?.image_url
            url?.split("/")?.let { files ->
                if (files.size <= 2) {
                    message.attachment?.location?.image_url?.getFileUrl()
                } else {
                    message.attachment?.location?.image_url
                }
            }
        }

        _binding.ivPhoto.loadImage(imageUrl)
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(_binding.imgSend)
        } else {
            // Status 5 gets the themed tint. Any other status clears the tint, so a reused row
            // does not keep the tint of an earlier message.
            when (message.status) {
                5L -> {
                    themeHelperImpl.setThemeColorForViews(_binding.imgSend)
                }

                else -> {
                    _binding.imgSend.imageTintList = null
                }
            }
            themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)
        }
        if (preferencesHelperImpl.privacySeenEnabled) {
            _binding.tvSeen.isVisible = true
            // Status 1 maps to sent, 4 to received and 5 to seen. Every other status also falls
            // back to the sent text.
            _binding.tvSeen.text = when (message.status) {
                1L -> {
                    StringUtils.getString(R.string.str_message_sent)
                }

                5L -> {
                    StringUtils.getString(R.string.str_message_seen)
                }

                4L -> {
                    StringUtils.getString(R.string.str_message_received)
                }

                else -> {
                    StringUtils.getString(R.string.str_message_sent)
                }
            }
        } else {
            _binding.tvSeen.isVisible = false
        }
        // The listener fires only when the message has a location attachment, and it receives the
        // message captured by this bind.
        _binding.ivPhoto.clickDebounce {
            message.attachment?.location?.let { location ->
                contentClickListener.onLocationClick(location, message)
            }
        }
    }
}
