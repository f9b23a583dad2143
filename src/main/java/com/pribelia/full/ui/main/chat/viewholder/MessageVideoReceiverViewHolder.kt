/*
 * Binds one received video message row in a chat list: it sizes the thumbnail and player box by
 * orientation, loads a thumbnail, and wires taps for inline playback, mute and opening the video.
 * For encrypted groups (groupType 1), the thumbnail and the video are downloaded through
 * DownloadRepository and saved decrypted under the secret folder, keyed by message id, so later
 * binds and taps reuse the files. Playback runs through the injected PlayerExoHelper, and
 * controlVideo either pauses, resumes or sets it up with listeners for this row. Those listeners
 * and their CountDownTimers share the isPaused, isCancelled and isBuffering flags, which decide
 * when the remaining-time label stops or restarts.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.os.CountDownTimer
import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNull
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageVideoReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.widget.video.IPlayerClickListener
import com.pribelia.full.widget.video.IPlayerStateListener
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one row; token is passed to runExoPlayer, and groupType 1 selects the encrypted
 * download-and-save path for both the thumbnail and playback.
 */
class MessageVideoReceiverViewHolder(
    val _binding: RowMessageVideoReceiverBinding,
    private val contentClickListener: AbstractItemClickListener?,
    private val themeHelperImpl: ThemeHelperImpl,
    private val token: String,
    private val groupType: Int,
    private val downloadRepository: DownloadRepository,
    private val playerExoHelper: PlayerExoHelper
) :
    BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Set true right after runExoPlayer and cleared in onVideoEnd; with a matching path it lets a
     * tap resume the player instead of setting it up again.
     */
    private var isInitialize = false

    /**
     * Read by every running countdown's onTick: once either flag is true, the timer cancels itself
     * at its next tick, so the label freezes up to a second later.
     */
    private var isPaused = false
    private var isCancelled = false
    /**
     * Set by onVideoLoading and cleared at the end of every onVideoStarted, so only the first
     * start after a stall creates a replacement timer.
     */
    private var isBuffering = false

    /**
     * The path is a local decrypted file or a resolved remote URL, and it is compared with the
     * helper's getLinkUrl to tell whether the player already holds this video.
     */
    private fun controlVideo(playerExoHelper: PlayerExoHelper, path: String) {
        val binding = _binding
        // Remaining time in milliseconds, padded by one second for the countdown
        val duration =
            if (binding.item != null && binding.item!!.attachment != null && binding.item!!.attachment!!.video != null && binding.item!!.attachment!!.video!!.duration != null)
                // For example, a duration of 15 gives 15 * 1000 + 1000 = 16000 ms; if any link in
                // the nullable chain is missing, the value is 0 and the timers get no length.
                binding.item!!.attachment!!.video!!.duration!! * 1000 + 1000 else 0L

        // The same video is playing, so a tap pauses it, and the onVideoPause callback then shows
        // the controls.
        if (playerExoHelper.isPlaying() && path == playerExoHelper.getLinkUrl()) {
            playerExoHelper.pauseExoPlayer()
        } else {
            // The same path is loaded but paused, so play continues from its position; after
            // onVideoEnd, isInitialize is false and control falls through to a full setup that
            // starts over.
            if (isInitialize && !playerExoHelper.isPlaying() && path == playerExoHelper.getLinkUrl()) {
                playerExoHelper.playExoPlayer()
            } else {
                // A full setup binds the helper to this row's player view and assigns new click
                // and state listeners in place of any stored before.
                playerExoHelper.setupExoplayer(binding.videoPlayer, true)
                playerExoHelper.playerClickListener = object : IPlayerClickListener {
                    override fun isShowController(isShow: Boolean) {
                        Logger.d("isShowController: $isShow")
                    }
                }
                playerExoHelper.playerStateListener = object : IPlayerStateListener {
                    override fun onVideoStarted() {
                        Logger.d("onVideoStarted")
                        binding.pbVidLoading.visibility = View.GONE
                        val position = playerExoHelper.currentPosition()
                        // Position 0 means a fresh start; a nonzero position counts only while
                        // isBuffering is set and the player reports playing. Example after a stall
                        // at 6000 ms of a 16000 ms duration: 16000 - 6000 - 1000 = 9000 ms left.
                        if (position == 0L || (isBuffering && playerExoHelper.isPlaying())) {
                            isPaused = false
                            isCancelled = false
                            // A start from position zero gets a full-length timer. After a mid-play
                            // buffering stall, a timer for the remaining time replaces the one the
                            // loading state stopped. Resumes are handled in onVideoResume.
                            object : CountDownTimer(if (position == 0L) duration else duration - position - 1000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Each second it either cancels on a set flag or shows whole
                                    // remaining seconds, for example 9000 ms becomes
                                    // second2String(9).
                                    if (isPaused) {
                                        this.cancel()
                                    } else if (isCancelled) {
                                        this.cancel()
                                    } else {
                                        binding.tvVidDuration.text =
                                            TimeUtils.second2String(millisUntilFinished / 1000)
                                    }
                                }

                                /**
                                 * Nothing runs at the end; the label keeps its last tick until
                                 * onVideoEnd resets it.
                                 */
                                override fun onFinish() {

                                }

                            }.start()
                        }
                        // Cleared after each start so that a later start with a nonzero position
                        // that is not a stall creates no second timer.
                        isBuffering = false
                    }

                    override fun onVideoEnd() {
                        Logger.d("onVideoEnd")
                        // With isInitialize false, the next play tap does a full setup, so the
                        // video restarts from the beginning.
                        isInitialize = false
                        showController(binding, true)
                        isPaused = false
                        // isCancelled stops any timer still ticking at its next tick.
                        isCancelled = true
                        // The label goes back to the full length, for example (16000 - 1000) /
                        // 1000 = 15.
                        binding.tvVidDuration.text = TimeUtils.second2String((duration - 1000) / 1000)
                    }

                    override fun onVideoError(exoPlaybackException: ExoPlaybackException?) {
                        Logger.d("onVideoError: ${exoPlaybackException?.message}")
                        // The controls return so the user can tap play again; isInitialize stays
                        // true, so a tap with the same path takes the resume branch.
                        showController(binding, true)
                        binding.pbVidLoading.visibility = View.GONE
                    }

                    override fun onVideoLoading() {
                        Logger.d("onVideoLoading")
                        binding.pbVidLoading.visibility = View.VISIBLE
                        // Setting isPaused here stops the running countdown while buffering. The
                        // next start after the stall runs a fresh timer from the current position.
                        isPaused = true
                        isCancelled = false
                        isBuffering = true
                    }

                    override fun onVideoTracking(progress: Long, duration: Long) {
                        // Logs only when the whole progress value is a multiple of 10, such as 30
                        // but not 31. The duration parameter hides the outer duration inside this
                        // method.
                        if (progress.toInt() % 10 == 0) Logger.d("onVideoTracking: progress(${progress}%) - duration: $duration")
                    }

                    override fun onVideoPause() {
                        Logger.d("onVideoPause")
                        // isPause true keeps the thumbnail hidden, so the paused frame stays in
                        // view under the play icon and duration.
                        showController(binding, true, true)
                        isPaused = true
                        isCancelled = false
                    }

                    override fun onVideoResume() {
                        Logger.d("onVideoResume")
                        showController(binding, false)
                        isPaused = false
                        isCancelled = false
                        // The timer runs from the current position, for example a pause at 4000 ms
                        // of 16000 ms gives 16000 - 4000 - 1000 = 11000 ms.
                        object : CountDownTimer(
                            duration - playerExoHelper.currentPosition() - 1000,
                            1000
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                                if (isPaused) {
                                    this.cancel()
                                } else if (isCancelled) {
                                    this.cancel()
                                } else {
                                    binding.tvVidDuration.text =
                                        TimeUtils.second2String(millisUntilFinished / 1000)
                                }
                            }

                            override fun onFinish() {

                            }

                        }.start()
                    }

                    override fun onVideoSizeChanged(width: Int) {
                        Logger.d("onVideoSizeChanged")
                    }

                }
                // Before loading, the controller is hidden and the player muted; only after
                // runExoPlayer is the holder marked initialized.
                playerExoHelper.hideController()
                playerExoHelper.setMutePlayer()
                playerExoHelper.runExoPlayer(path, token)
                isInitialize = true
                // The spinner shows until onVideoStarted or onVideoError hides it, and hiding the
                // controls removes the thumbnail and play icon over the player.
                binding.pbVidLoading.visibility = View.VISIBLE
                showController(binding, false)
            }
        }
        // Runs on each call, whichever branch was taken.
        themeHelperImpl.setThemeColorForViews(binding.imgSortPinMessage)
    }

    /**
     * Showing reveals the play icon and duration, and the thumbnail unless isPause is set; hiding
     * removes the thumbnail and play icon but leaves the duration label as it is.
     */
    private fun showController(
        binding: RowMessageVideoReceiverBinding,
        isShowController: Boolean,
        isPause: Boolean = false
    ) {
        if (isShowController) {
            if (!isPause) binding.ivThumbnail.visibility = View.VISIBLE
            binding.ivVidPlay.visibility = View.VISIBLE
            binding.tvVidDuration.visibility = View.VISIBLE
        } else {
            binding.ivThumbnail.visibility = View.GONE
            binding.ivVidPlay.visibility = View.GONE
        }
    }

    /**
     * A 204 by 114 dp box for landscape videos, used swapped for portrait ones.
     */
    private val videoHeight = SizeUtils.dp2px(114F)
    private val videoWidth = SizeUtils.dp2px(204F)

    /**
     * Per-holder mute state toggled by the voice button; it starts true, matching the
     * setMutePlayer call in controlVideo.
     */
    private var isMute = true

    /**
     * Called for each message shown; everything after the avatar and theme setup runs only when
     * the message has a video attachment.
     */
    fun bind(
        message: NeMessage,
        position: MessagePosition,
        list: List<NeUser>,
        isSingle: Boolean,
        isPinMessage: Boolean,
        onClickReceiverAvatar: () -> Unit
    ) {
        val binding = _binding
        binding.item = message
        binding.messagePosition = position
        binding.isPinMessage = isPinMessage
        binding.isSingle = isSingle
        binding.ivAvatarReceiver.clickDebounce {
            onClickReceiverAvatar()
        }
        binding.receiverColor = themeHelperImpl.mainColor
        // A reused holder may still show the spinner from an earlier download, so it is reset
        // before any new load.
        binding.pbVidLoading.visibility = View.GONE
        message.attachment?.video?.let { video ->
            if (video.width > video.height) {
                binding.ivThumbnail.layoutParams.width = videoWidth
                binding.ivThumbnail.layoutParams.height = videoHeight
                binding.videoPlayer.layoutParams.width = videoWidth
                binding.videoPlayer.layoutParams.height = videoHeight
            } else {
                binding.ivThumbnail.layoutParams.width = videoHeight
                binding.ivThumbnail.layoutParams.height = videoWidth
                binding.videoPlayer.layoutParams.width = videoHeight
                binding.videoPlayer.layoutParams.height = videoWidth
            }
            // A local video file is handed straight to the image loader as the thumbnail source.
            if (video.url?.let { it.isLocalLink() } == true) {
                binding.ivThumbnail.loadImage(video.url)
            } else {
                // Encrypted groups keep decrypted media in the secret folder
                if (groupType == 1) {
                    val videoThumbnailUrl =
                        "${FileUtils.secretFolderPath}/${message.id}/video_thumbnail"
                    // This is where the play path saves the decrypted video (file name 0); it is
                    // used as the fallback thumbnail source.
                    val thumbnailOldUrl = "${FileUtils.secretFolderPath}/${message.id}/${0}"
                    // A thumbnail saved by an earlier download is reused without fetching.
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(videoThumbnailUrl)) {
                        binding.ivThumbnail.loadImage(videoThumbnailUrl)
                    } else {
                        binding.pbVidLoading.visibility = View.VISIBLE
                        // The coroutine runs on an IO scope not tied to this holder, so each UI
                        // update checks that the row still shows this message.
                        CoroutineScope(Dispatchers.IO).launch {
                            // A null thumbnailUrl puts a single null entry in the list passed to
                            // downloadFiles.
                            downloadRepository.downloadFiles(
                                arrayListOf(
                                    video.thumbnailUrl?.let { getFileUrl(it) }
                                )
                            ).collect {
                                when (it) {
                                    is ApiResponseSuccess -> {
                                        val data = it.data
                                        if (data != null) {
                                            // Saving under the message folder as video_thumbnail
                                            // lets the existence check above find it on later
                                            // binds.
                                            val thumbnailDecrypted =
                                                FileUtils.saveEncryptedFileToLocal(
                                                    data,
                                                    "${FileUtils.secretFolderPath}/${message.id}",
                                                    "video_thumbnail"
                                                )
                                            withContext(Dispatchers.Main) {
                                                // The holder may have been rebound to another
                                                // message during the download; its views are then
                                                // left alone.
                                                if (binding.item?.id != message.id) return@withContext
                                                binding.pbVidLoading.visibility = View.GONE
                                                // If the saved thumbnail is not on disk, the
                                                // decrypted video file is tried instead.
                                                if (com.blankj.utilcode.util.FileUtils.isFileExists(thumbnailDecrypted)) {
                                                    binding.ivThumbnail.loadImage(
                                                        thumbnailDecrypted
                                                    )
                                                } else {
                                                    binding.ivThumbnail.loadImage(
                                                        thumbnailOldUrl
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    is ApiResponseError -> {
                                        withContext(Dispatchers.Main) {
                                            if (binding.item?.id != message.id) return@withContext
                                            binding.pbVidLoading.visibility = View.GONE
                                            // A failed download also falls back to the decrypted
                                            // video path.
                                            binding.ivThumbnail.loadImage(thumbnailOldUrl)
                                        }
                                    }

                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a thumbnail URL, the resolved video URL is given to the image loader
                    // instead.
                    if (video.thumbnailUrl.isNull()) binding.ivThumbnail.loadImage(
                        video.url?.let { getFileUrl(it) }
                    ) else binding.ivThumbnail.loadImage(
                        video.thumbnailUrl?.let { getFileUrl(it) }
                    )
                }
            }
            // Captured once per bind for use in the play click handler.
            val isGroupEncrypted = groupType == 1
            video.url?.let { url ->
                binding.ivVidPlay.clickDebounce {
                    // Offline taps on a remote URL only show a toast; local files play even when
                    // offline.
                    if (!NetworkUtils.isConnected() && !url.isLocalLink()) {
                        Utils.getApp().toast(R.string.common_error_connect)
                    } else {
                        if (isGroupEncrypted) {
                            val thumbnailOldUrl =
                                "${FileUtils.secretFolderPath}/${message.id}/${0}"
                            // If the decrypted video is already on disk it plays at once;
                            // otherwise it is downloaded, saved as 0 and then played.
                            if (com.blankj.utilcode.util.FileUtils.isFileExists(thumbnailOldUrl)) {
                                controlVideo(playerExoHelper, thumbnailOldUrl)
                            } else {
                                binding.pbVidLoading.visibility = View.VISIBLE
                                CoroutineScope(Dispatchers.IO).launch {
                                    downloadRepository.downloadFiles(
                                        arrayListOf(
                                            getFileUrl(
                                                url
                                            )
                                        )
                                    ).collect {
                                        when (it) {
                                            is ApiResponseSuccess -> {
                                                val data = it.data
                                                if (data != null) {
                                                    val thumbnailDecrypted =
                                                        FileUtils.saveEncryptedFileToLocal(
                                                            data,
                                                            "${FileUtils.secretFolderPath}/${message.id}",
                                                            "${0}"
                                                        )
                                                    withContext(Dispatchers.Main) {
                                                        // Playback starts only if the row still shows the
                                                        // message whose file was just saved.
                                                        if (binding.item?.id != message.id) return@withContext
                                                        binding.pbVidLoading.visibility =
                                                            View.GONE
                                                        controlVideo(
                                                            playerExoHelper,
                                                            thumbnailDecrypted
                                                        )
                                                    }
                                                }
                                            }

                                            is ApiResponseError -> {
                                                withContext(Dispatchers.Main) {
                                                    // The error toast appears even if the holder was
                                                    // rebound; only the spinner change is guarded.
                                                    Utils.getApp().toast(R.string.common_error_connect)
                                                    if (binding.item?.id != message.id) return@withContext
                                                    binding.pbVidLoading.visibility = View.GONE
                                                }
                                            }

                                            else -> {
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Unencrypted groups play the resolved URL; when getFileUrl gives
                            // null, the tap does nothing.
                            getFileUrl(url)?.let { it -> controlVideo(playerExoHelper, it) }
                        }
                    }
                }
            }
            // Toggles the helper's mute and the icon; bind does not reset isMute or the icon, so a
            // reused holder keeps its last state.
            binding.ivVidVoice.clickDebounce {
                if (isMute) {
                    isMute = false
                    playerExoHelper.setUnMutePlayer()
                    binding.ivVidVoice.setImageResource(R.drawable.ic_video_unmute)
                } else {
                    isMute = true
                    playerExoHelper.setMutePlayer()
                    binding.ivVidVoice.setImageResource(R.drawable.ic_video_mute)
                }
            }
            // When the helper is not playing, the tap opens the video through the listener;
            // otherwise it pauses and shows the play icon, whichever row the helper is playing
            // for.
            binding.videoPlayer.clickDebounce {
                Logger.d("videoPlayer CLICKED")
                if (!NetworkUtils.isConnected() && video.url?.let { it.isLocalLink() } != true) {
                    Utils.getApp().toast(R.string.common_error_connect)
                } else {
                    if (!playerExoHelper.isPlaying()) {
                        contentClickListener?.onViewVideo(video, bindingAdapterPosition, false)
                    } else {
                        playerExoHelper.pauseExoPlayer()
                        binding.ivVidPlay.visibility = View.VISIBLE
                    }
                }
            }
            // A tap on the thumbnail opens the video through the listener whenever the device is
            // online or the video is local.
            binding.ivThumbnail.clickDebounce {
                Logger.d("videoPlayer CLICKED")
                if (!NetworkUtils.isConnected() && video.url?.let { it.isLocalLink() } != true) {
                    Utils.getApp().toast(R.string.common_error_connect)
                } else {
                    contentClickListener?.onViewVideo(video, bindingAdapterPosition, false)
                }
            }
        }
        // Runs for every message, with or without a video attachment.
        themeHelperImpl.setThemeColorForViews(binding.imgSortPinMessage, binding.pbVidLoading)
    }
}
