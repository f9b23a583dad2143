/*
 * Binds an outgoing voice-message row and sends play and pause taps to a shared AudioPlayer. bind
 * fills the data-binding variables and sets the duration text, time, theme tints and status label.
 * It also checks whether this message is the one the player holds, so a reused row shows the right
 * play or pause icon. A tap picks a source URL and calls actionAudio, which pauses, switches or
 * starts playback based on the player's messageId and status.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.res.ColorStateList
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageAudioSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.FileUtils

class MessageAudioSenderViewHolder(
    val _binding: RowMessageAudioSenderBinding,
    private val themeHelperImpl: ThemeHelperImpl,
    private val audioPlayer: AudioPlayer,
    private val groupType: Int,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    fun bind(
        item: NeMessage?,
        messagePosition: MessagePosition,
        userToken: String,
        isPinMessage: Boolean
    ) {
        _binding.apply {
            this.item = item
            this.messagePosition = messagePosition
            this.isPinMessage = isPinMessage
            this.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled

            // Fails with a NullPointerException when item is null. The binding variables above are
            // still set before that happens.
            item!!
            txtProgress.let {
                // The tag keeps the formatted full duration, with 0 when the audio or its duration
                // is null. The text below may later show progress instead.
                it.tag = AppUtils.setAudioTextViewTime(
                    duration = item.attachment?.audio?.duration ?: 0
                )
            }
            // The player's current message id is a Long, so the message's String id is parsed
            // before comparing. This row then attaches to the player and shows the pause icon.
            if (audioPlayer.messageId == item.id?.toLongOrNull()) {
                audioPlayer.setViewPlayer(root)
                imgPlay.setImageResource(R.drawable.ic_record_pause)
            } else {
                // View holders are reused, so this row may have been the player's view for an
                // earlier message. The player's view and this root are compared by their string
                // forms to find that case. The row is then reset to play, zero progress and full
                // duration.
                if (audioPlayer.audioView?.toString() == root.toString()) audioPlayer.setAudioView()
                imgPlay.setImageResource(R.drawable.ic_record_play)
                seekbar.progress = 0
                item.attachment?.audio?.let {
                    txtProgress.text = AppUtils.setAudioTextViewTime(
                        duration = it.duration ?: 0
                    )
                }
            }

            val time = DateTimeUtils.getMillisFromNano(item.createAt)
            tvSenderTime.text = DateTimeUtils.ParseDateTimeToString.parseJustTime(time)
            themeHelperImpl.setThemeColorForMessage(
                ctlContainer,
                3,
                groupType
            )
            // When groupType is 1, the secret-chat tint is used for the play, send and seekbar
            // views. Otherwise the send icon is tinted only when status is 5 and its tint is
            // cleared for any other status.
            if (groupType == 1) {
                themeHelperImpl.setThemeColorForSecretChat(imgPlay, imgSend, seekbar)
            } else {
                themeHelperImpl.setThemeColorForViews(imgPlay, seekbar)
                if (item.status == 5L) {
                    themeHelperImpl.setThemeColorForViews(imgSend)
                } else imgSend.imageTintList = null
            }

            if (preferencesHelperImpl.privacySeenEnabled) {
                tvSeen.visibility = View.VISIBLE
                // Status 1, 4 and 5 map to sent, received and seen. Any other value also shows
                // sent.
                tvSeen.text = when (item.status) {
                    1L -> StringUtils.getString(R.string.str_message_sent)
                    4L -> StringUtils.getString(R.string.str_message_received)
                    5L -> StringUtils.getString(R.string.str_message_seen)
                    else -> StringUtils.getString(R.string.str_message_sent)
                }
            } else tvSeen.visibility = View.GONE

            imgPlay.clickDebounce {
                // With no network, only a URL that isLocalLink accepts can play. A missing URL
                // counts as not local and shows the connection error.
                if (NetworkUtils.isConnected().not()) {
                    if (item.attachment?.audio?.url?.let { it.isLocalLink() } != true) {
                        Utils.getApp().toast(R.string.common_error_connect)
                        return@clickDebounce
                    }
                }
                // When groupType is 1, a file at the secret folder plus "/<id>/0" is used if it
                // exists, otherwise the attachment URL. Every missing value falls back to an empty
                // string, which actionAudio ignores.
                val link = if (groupType == 1) {
                    val path = FileUtils.getSecretFolderPath() + "/${item.id}/0"
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
                        path
                    } else item.attachment?.audio?.url ?: ""
                } else {
                    item.attachment?.audio?.url ?: ""
                }
                actionAudio(item, userToken, link)
            }

            themeHelperImpl.setThemeColorForViews(imgSortPinMessage)
            seekbar.progressTintList =
                ColorStateList.valueOf(getThemeColor(themeHelperImpl.getMainColor()))
        }
    }

    private fun actionAudio(
        item: NeMessage,
        userToken: String,
        url: String
    ) {
        // A blank URL does nothing, so there is no playback and no message.
        if (url.isNotBlank()) {
            // A tap on the message that is playing or loading pauses it.
            if (audioPlayer.messageId == item.id?.toLongOrNull() &&
                (audioPlayer.status == "STATUS_PLAYING" || audioPlayer.status == "STATUS_LOADING")
            )
                audioPlayer.pauseAudio()
            else {
                // A tap on another message while one is playing or loading stops that one first.
                // The player is then pointed at this row and started.
                if (audioPlayer.messageId != item.id?.toLongOrNull() &&
                    (audioPlayer.status == "STATUS_PLAYING" || audioPlayer.status == "STATUS_LOADING")
                ) {
                    audioPlayer.stopAudio()
                    audioPlayer.setViewPlayer(_binding.root)
                    audioPlayer.playAudio(_binding.root.context, item.id?.toLongOrNull(), url, userToken)
                } else {
                    // The player is idle, or this message is paused or stopped, so it is simply
                    // attached to this row and played.
                    audioPlayer.setViewPlayer(_binding.root)
                    audioPlayer.playAudio(_binding.root.context, item.id?.toLongOrNull(), url, userToken)
                }
            }
        }
    }
}
