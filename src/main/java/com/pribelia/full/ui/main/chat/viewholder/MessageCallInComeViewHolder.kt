/*
 * Binds an incoming call row: it sets the data-binding flags for group, voice and success, tints
 * the container and call icon, and wires two taps. A tap on the container passes the message and
 * voice flag to the shared click listener. A tap on the avatar runs the callback passed to bind.
 */
package com.pribelia.full.ui.main.chat.viewholder

import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.databinding.RowMessageCallIncomeBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.lite.entity.ui.message.NeMessage

class MessageCallInComeViewHolder(
    val _binding: RowMessageCallIncomeBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int
) : BaseViewHolder<ViewDataBinding>(_binding) {
    fun bind(
        isGroupCall: Boolean,
        isVoice: Boolean,
        isCallSuccess: Boolean,
        item: NeMessage,
        messagePosition: MessagePosition,
        isPinMessage:Boolean,
        onContentCallback: () -> Unit
    ) {
        _binding.apply {
            this.isGroupCall = isGroupCall
            this.isVoice = isVoice
            this.isCallSuccess = isCallSuccess
            this.item = item
            this.messagePosition = messagePosition
            // The sender's name is always hidden on this row, and the receiver colour is taken
            // from the theme's main colour.
            setIsShowName(false)
            setReceiverColor(themeHelperImpl.getMainColor())
            this.isPinMessage = isPinMessage

            themeHelperImpl.setThemeColorForMessage(
                ctlContainer,
                14,
                groupType
            )

            // When groupType is 1, the call icon gets the secret-chat tint instead of the normal
            // theme tint.
            if (groupType == 1) {
                themeHelperImpl.setThemeColorForSecretChat(imgCallAction)
            } else themeHelperImpl.setThemeColorForViews(imgCallAction)

            // clickDebounce wraps both handlers. The item and isVoice captured here are the values
            // from the latest bind.
            ctlContainer.clickDebounce {
                contentClickListener.onCallClicked(item, isVoice)
            }

            ivAvatarReceiver.clickDebounce {
                onContentCallback()
            }
        }
    }
}
