/*
 * Binds one sent file message into its row: it pushes the message, position, pin flag and privacy
 * flag into the data binding, then sets up the document tap, the icon tints and the delivery
 * label. A debounced tap on the document container is refused with a toast when the device is
 * offline and the file URL is not local; otherwise it is forwarded to the click listener. The chat
 * kind and the preferences are fixed per holder, and every bind resets the tint and the label so a
 * recycled row keeps nothing from its last message.
 */
package com.pribelia.full.ui.main.chat.viewholder

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageFileSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl

class MessageFileSenderViewHolder(
    val _binding: RowMessageFileSenderBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * The message must not be null despite its nullable type, because the attachment lookup
     * dereferences it with !! and throws on null.
     */
    fun bind(message: NeMessage?, messagePosition: MessagePosition, isPinMessage: Boolean) {
        _binding.item = message
        _binding.messagePosition = messagePosition
        _binding.isPinMessage = isPinMessage
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled
        _binding.rlDocumentContainer.setBackgroundResource(R.drawable.bg_media_sender)
        val document = message!!.attachment?.file
        // When the attachment has no file, this call installs no tap handler on the container.
        if (document != null) {
            _binding.rlDocumentContainer.clickDebounce {
                // Offline, only local files can be opened
                if (!NetworkUtils.isConnected() && document.url?.isLocalLink() != true) {
                    Utils.getApp().toast(R.string.common_error_connect)
                    return@clickDebounce
                }
                // layoutPosition is read when the tap happens, so it reflects where the row sits
                // at that moment rather than at bind time.
                contentClickListener.onDocumentAction(
                    message.id,
                    document,
                    layoutPosition,
                    false
                )
            }
        }

        // 1: secret chat
        if (groupType == 1) {
            // In a secret chat the send icon and the document icon are tinted together whatever
            // the status; otherwise the document icon is always themed and the send icon only once
            // seen.
            themeHelperImpl.setThemeColorForSecretChat(
                _binding.imgSend,
                _binding.ivDocument
            )
        } else {
            themeHelperImpl.setThemeColorForViews(_binding.ivDocument)
            // 5: seen
            if (message.status == 5L) {
                themeHelperImpl.setThemeColorForViews(_binding.imgSend, _binding.imgSortPinMessage)
            } else {
                // Clearing the tint is needed because a recycled holder may still carry the seen
                // tint from an earlier message.
                _binding.imgSend.setImageTintList(null)
            }
        }

        if (preferencesHelperImpl.privacySeenEnabled) {
            _binding.tvSeen.isVisible = true
            // Status 1 shows sent, 4 received and 5 seen, and any other value, such as 2 or 3,
            // falls back to sent.
            _binding.tvSeen.text = when (message.status) {
                1L -> StringUtils.getString(R.string.str_message_sent)
                4L -> StringUtils.getString(R.string.str_message_received)
                5L -> StringUtils.getString(R.string.str_message_seen)
                else -> StringUtils.getString(R.string.str_message_sent)
            }
        } else {
            _binding.tvSeen.isVisible = false
        }

        themeHelperImpl.setThemeColorForMessage(_binding.rlDocumentContainer, 8, groupType)
    }
}
