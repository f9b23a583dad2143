/*
 * Binds one call-outcome row in a chat list. bind copies the call flags, message, position, pin
 * state and the seen-privacy preference into the data-binding layout. It then themes the container
 * and icons, fills the seen label and sets up the tap action. Icon tinting and the seen text both
 * branch on item.status. The preference is re-read on every bind, so a changed setting shows the
 * next time the row is bound.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.view.View

import androidx.databinding.ViewDataBinding

import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageCallOutcomeBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl

class MessageCallOutComeViewHolder(
    val _binding: RowMessageCallOutcomeBinding,
    private val abstractItemClickListener: AbstractItemClickListener?,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val preferencesHelperImpl: PreferencesHelperImpl
) :
    BaseViewHolder<ViewDataBinding>(_binding) {
    fun bind(
        isGroupCall: Boolean,
        isVoice: Boolean,
        isCallSuccess: Boolean,
        item: NeMessage,
        messagePosition: MessagePosition,
        isPinMessage: Boolean
    ) {
        _binding.apply {
            this.isGroupCall = isGroupCall
            this.isVoice = isVoice
            this.isCallSuccess = isCallSuccess
            this.item = item
            this.messagePosition = messagePosition
            this.isPinMessage = isPinMessage
            this.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled
        }

        // Container theming runs for every group type, including 1, before the icon branch below.
        themeHelperImpl.setThemeColorForMessage(_binding.ctlContainer, 4, groupType)

        // group type 1: secret chat
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(
                _binding.imgSend,
                _binding.imgCallAction
            )
        } else {
            themeHelperImpl.setThemeColorForViews(_binding.imgCallAction)
            // Only status 5 gets the theme tint on imgSend. Status 1 or 4, for example, takes the
            // else branch.
            when (item.status) {
                5L -> {
                    themeHelperImpl.setThemeColorForViews(_binding.imgSend)
                }
                else -> {
                    // Clearing the tint matters for recycled holders. Otherwise a row that last
                    // showed a status-5 message would keep the themed tint on imgSend.
                    _binding.imgSend.imageTintList = null
                }
            }
        }

        if (preferencesHelperImpl.privacySeenEnabled) {
            _binding.tvSeen.visibility = View.VISIBLE
            // status 1: sent, 4: received, 5: seen
            _binding.tvSeen.text = when (item.status) {
                1L -> {
                    StringUtils.getString(R.string.str_message_sent)
                }
                4L -> {
                    StringUtils.getString(R.string.str_message_received)
                }
                5L -> {
                    StringUtils.getString(R.string.str_message_seen)
                }
                else -> {
                    // Any other status, such as 0 or 2, falls back to the sent text, so the label
                    // is never blank while visible.
                    StringUtils.getString(R.string.str_message_sent)
                }
            }
        } else {
            // GONE rather than INVISIBLE, so the label takes no space when the preference is off.
            _binding.tvSeen.visibility = View.GONE
        }

        // Taps go through clickDebounce. With a null listener the safe call makes the tap do
        // nothing.
        _binding.ctlContainer.clickDebounce {
            abstractItemClickListener?.onCallClicked(item, isVoice)
        }
    }
}
