/*
 * Binds one incoming file message row. bind pushes the message, pin state and main theme colour
 * into the layout, formats the creation time, and fills the file name and size when the attachment
 * carries a file. It then sets name, avatar, separator and time visibility from the message's
 * place in a run of consecutive messages. Avatar taps go to the caller's lambda. Document taps go
 * to the shared click listener along with the holder's layoutPosition.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.ViewDataBinding

import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageFileReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser

class MessageFileReceiverViewHolder(
    val _binding: RowMessageFileReceiverBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int
) : BaseViewHolder<ViewDataBinding>(_binding) {
    /**
     * The lint suppression covers the file name text built by string concatenation below.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        message: NeMessage?,
        messagePosition: MessagePosition,
        list: List<NeUser>?,
        hideName: Boolean,
        isPinMessage: Boolean,
        ivAvatarClicked: () -> Unit
    ) {
        // message is nullable here, but it is dereferenced with !! when the time is set. A null
        // message therefore throws a NullPointerException at that point.
        _binding.apply {
            item = message
            this.isPinMessage = isPinMessage
            this.receiverColor = themeHelperImpl.mainColor
        }

        _binding.ivAvatarReceiver.clickDebounce {
            ivAvatarClicked.invoke()
        }
        // The container background is reset on every bind. setThemeColorForMessage at the end of
        // bind then works on this same container.
        _binding.rlDocumentContainer.setBackgroundResource(R.drawable.bg_media_receiver)
        // createAt is treated as nanoseconds: it is converted to milliseconds, then formatted as a
        // time of day.
        _binding.tvReceiverTime.text =
            DateTimeUtils.ParseDateTimeToString.parseJustTime(DateTimeUtils.getMillisFromNano(message!!.createAt))
        Logger.d("2692 - groupID = ${message.groupId} / messId = ${message.id} / attachment = ${message.attachment}")
        // This block runs only when the attachment has a file. For example, name report with
        // extension pdf shows as report.pdf.
        message.attachment?.file?.let { file ->
            _binding.tvFileName.text = "${file.name}.${file.extension}"
            _binding.tvFileSize.text = file.sizeText
            _binding.rlDocumentContainer.clickDebounce {
                // neu ko co mang
                if (!NetworkUtils.isConnected() && file.url?.isLocalLink() != true) {
                    Utils.getApp().toast(R.string.common_error_connect)
                } else
                    contentClickListener.onDocumentAction(
                        message.id,
                        file,
                        layoutPosition,
                        false
                    )
            }
        }

        // The when covers all four positions. Only SINGLE and BOTTOM show the avatar and time, so
        // a run shows them once, at its last row. Only SINGLE and TOP can show the name and
        // separator.
        when (messagePosition) {
            MessagePosition.SINGLE -> {
                // hideName can only suppress the name here. MID and BOTTOM hide it regardless of
                // hideName.
                _binding.isShowName = !hideName
                _binding.ivAvatarReceiver.visibility = View.VISIBLE
                _binding.vSeparator.visibility = View.VISIBLE
                _binding.tvReceiverTime.visibility = View.VISIBLE
            }
            MessagePosition.TOP -> {
                _binding.isShowName = !hideName
                // INVISIBLE rather than GONE keeps the avatar's space, so the bubble does not
                // shift against rows that show the avatar.
                _binding.ivAvatarReceiver.visibility = View.INVISIBLE
                _binding.vSeparator.visibility = View.VISIBLE
                _binding.tvReceiverTime.visibility = View.GONE
            }
            MessagePosition.MID -> {
                _binding.isShowName = false
                _binding.ivAvatarReceiver.visibility = View.INVISIBLE
                _binding.vSeparator.visibility = View.GONE
                _binding.tvReceiverTime.visibility = View.GONE
            }
            MessagePosition.BOTTOM -> {
                _binding.isShowName = false
                _binding.ivAvatarReceiver.visibility = View.VISIBLE
                _binding.vSeparator.visibility = View.GONE
                _binding.tvReceiverTime.visibility = View.VISIBLE
            }
        }

        // group type 1: secret chat
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(
                _binding.ivDocument,
            )
        } else {
            // Outside group type 1, the pin icon is themed as well. For type 1, only ivDocument
            // is.
            themeHelperImpl.setThemeColorForViews(
                _binding.ivDocument, _binding.imgSortPinMessage
            )
        }

        themeHelperImpl.setThemeColorForMessage(_binding.rlDocumentContainer, 18, groupType)

    }
}
