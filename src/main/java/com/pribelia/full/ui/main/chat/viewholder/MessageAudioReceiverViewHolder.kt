/*
 * Binds a received audio message row in the chat list and routes play taps to a shared
 * AudioPlayer. bind sets the row's data, play icon and seek state by checking whether the player's
 * messageId matches this message. It also lays out avatar, name, separator and time by
 * MessagePosition and applies theme colours. A tap on play passes the attachment URL to
 * actionAudio, or, when groupType is 1, plays a saved encrypted file or first downloads and saves
 * it on the IO dispatcher. actionAudio then pauses this message, or starts it after stopping
 * another, based on the player's messageId and status.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.res.ColorStateList
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageAudioReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils as AndroidFileUtils

/**
 * The shared AudioPlayer, not the holder, keeps which message is playing, so every rebind has to
 * bring the row's icon and view link back in line with it.
 */
class MessageAudioReceiverViewHolder(
    val _binding: RowMessageAudioReceiverBinding,
    private val themeHelperImpl: ThemeHelperImpl,
    private val audioPlayer: AudioPlayer,
    private val groupType: Int,
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Touches views, so it must run on the main thread; message must not be null or the !! below
     * throws. The click listeners capture this call's message and userToken, so a recycled row
     * acts on whatever was bound last.
     */
    fun bind(
        message: NeMessage?,
        userToken: String,
        messagePosition: MessagePosition,
        hideName: Boolean,
        downloadRepository: DownloadRepository,
        onAvatarClick: () -> Unit,
        isPinMessage: Boolean
    ) {
        _binding.apply {
            this.messagePosition = messagePosition
            item = message
            setReceiverColor(themeHelperImpl.getMainColor())
            this.isPinMessage = isPinMessage
            val localMessageId = audioPlayer.messageId
            // The message's string id is parsed to a Long before comparing with the player's
            // messageId; an id that is not numeric becomes null.
            val messageId = message!!.id?.toLongOrNull()
            if (localMessageId == messageId) {
                // This row shows the playing message, so the player is pointed at this row's view
                // and the icon shows pause.
                audioPlayer.setViewPlayer(root)
                imgPlay.setImageResource(R.drawable.ic_record_pause)
            } else {
                // If the player's view is this very row, now reused for another message, it is
                // cleared so the player no longer points at it; the views are matched by their
                // string forms.
                if (audioPlayer.audioView?.toString() == root.toString()) {
                    audioPlayer.setAudioView()
                }
                imgPlay.setImageResource(R.drawable.ic_record_play)
                seekbar.progress = 0
                // Shows the full length before playback, e.g. a null duration is shown as the time
                // for 0L.
                message.attachment?.audio?.let { audio ->
                    txtProgress.text =
                        AppUtils.setAudioTextViewTime(audio.duration ?: 0L)
                }
            }
            ivAvatarReceiver.clickDebounce {
                onAvatarClick()
            }
            val isGroup = groupType == 1
            imgPlay.clickDebounce {
                // Offline taps are refused unless the URL is a local link; a null URL counts as
                // not local, because the check is != true.
                if (!NetworkUtils.isConnected() && message.attachment?.audio?.url?.isLocalLink() != true) {
                    Utils.getApp().toast(R.string.common_error_connect)
                    return@clickDebounce
                }
                if (isGroup) {
                    // Secret chat audio is stored encrypted under the secret folder
                    val localAudio = "${FileUtils.getSecretFolderPath()}/${message.id}/0"
                    // The file is named 0 inside a folder per message id, the same place the
                    // download branch saves to, so a later tap plays from disk without
                    // downloading.
                    if (AndroidFileUtils.isFileExists(localAudio)) {
                        actionAudio(message, userToken, localAudio)
                    } else {
                        audioLoading.visibility = View.VISIBLE
                        // The spinner is hidden once the download ends; an ApiResponseError or
                        // null data shows an error toast and nothing plays.
                        CoroutineScope(Dispatchers.IO).launch {
                            val audioUrl =
                                arrayListOf(message.attachment?.audio?.url.getFileUrl())
                            // Each emitted response is handled; success with data writes the
                            // encrypted file, and the returned path is what actionAudio plays.
                            downloadRepository.downloadFiles(audioUrl).collect {
                                when (it) {
                                    is ApiResponseSuccess -> {
                                        val audio = it.data
                                        if (audio != null) {
                                            val localAudio =
                                                FileUtils.saveEncryptedFileToLocal(
                                                    audio,
                                                    "${FileUtils.getSecretFolderPath()}/${message.id}",
                                                    "0"
                                                )
                                            withContext(Dispatchers.Main) {
                                                audioLoading.visibility = View.GONE
                                                actionAudio(message, userToken, localAudio)
                                            }
                                        } else {
                                            withContext(Dispatchers.Main) {
                                                audioLoading.visibility = View.GONE
                                                Utils.getApp().toast(R.string.common_error_connect)
                                            }
                                        }
                                    }

                                    is ApiResponseError -> {
                                        withContext(Dispatchers.Main) {
                                            audioLoading.visibility = View.GONE
                                            Utils.getApp().toast(R.string.common_error_connect)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A missing URL becomes an empty string, which actionAudio ignores since it
                    // only acts on non-blank input.
                    val audioUrl = message.attachment?.audio?.url ?: ""
                    actionAudio(message, userToken, audioUrl)
                }
            }
            // SINGLE shows avatar, separator and time; TOP keeps the avatar space invisible and
            // hides time; MID hides all three; BOTTOM shows avatar and time without separator. The
            // name can show only on SINGLE and TOP, and there only when hideName is false.
            if (messagePosition == MessagePosition.SINGLE) {
                setIsShowName(!hideName)
                ivAvatarReceiver.visibility = View.VISIBLE
                vSeparator.visibility = View.VISIBLE
                tvReceiverTime.visibility = View.VISIBLE
            } else if (messagePosition == MessagePosition.TOP) {
                setIsShowName(!hideName)
                ivAvatarReceiver.visibility = View.INVISIBLE
                vSeparator.visibility = View.VISIBLE
                tvReceiverTime.visibility = View.GONE
            } else if (messagePosition == MessagePosition.MID) {
                setIsShowName(false)
                ivAvatarReceiver.visibility = View.INVISIBLE
                vSeparator.visibility = View.GONE
                tvReceiverTime.visibility = View.GONE
            } else if (messagePosition == MessagePosition.BOTTOM) {
                setIsShowName(false)
                ivAvatarReceiver.visibility = View.VISIBLE
                vSeparator.visibility = View.GONE
                tvReceiverTime.visibility = View.VISIBLE
            }
            themeHelperImpl.setThemeColorForMessage(ctlContainer, 13, groupType)
            // Secret chats colour the play button and seekbar with their own scheme; other chats
            // use the general theme colours.
            if (groupType == 1) themeHelperImpl.setThemeColorForSecretChat(
                arrayOf<View>(imgPlay, seekbar)
            )
            else themeHelperImpl.setThemeColorForViews(imgPlay, seekbar)
            themeHelperImpl.setThemeColorForViews(imgSortPinMessage)
            // Runs after the theme calls, so the seekbar's progress tint ends as the main theme
            // colour whatever those calls set.
            seekbar.progressTintList =
                ColorStateList.valueOf(themeHelperImpl.getMainColor().getThemeColor())
        }
    }

    /**
     * Toggles playback for one message and does nothing for a blank path. If this message is the
     * player's current one and its status is playing or loading, it pauses. Otherwise the player
     * is bound to this row and plays this message, first stopping a different message that was
     * playing or loading.
     */
    fun actionAudio(message: NeMessage, userToken: String, audio: String) {
        if (audio.isNotBlank()) {
            val messageId = audioPlayer.messageId
            if (messageId == message.id?.toLongOrNull() && (audioPlayer.status == "STATUS_PLAYING" || audioPlayer.status == "STATUS_LOADING")) {
                audioPlayer.pauseAudio()
            } else {
                // Both branches bind the row and call playAudio; they differ only in stopping the
                // other message first. A paused or finished same-message case also lands in the
                // else and calls playAudio again.
                if (audioPlayer.messageId != message.id?.toLongOrNull() && (audioPlayer.status == "STATUS_PLAYING" || audioPlayer.status == "STATUS_LOADING")) {
                    audioPlayer.stopAudio()
                    audioPlayer.setViewPlayer(_binding.root)
                    audioPlayer.playAudio(
                        _binding.root.context,
                        message.id?.toLongOrNull(),
                        audio,
                        userToken
                    )
                } else {
                    audioPlayer.setViewPlayer(_binding.root)
                    audioPlayer.playAudio(
                        _binding.root.context,
                        message.id?.toLongOrNull(),
                        audio,
                        userToken
                    )
                }
            }
        }
    }
}
