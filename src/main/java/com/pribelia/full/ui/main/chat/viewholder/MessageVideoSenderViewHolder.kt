/*
 * Binds one outgoing video message row in a chat list and drives inline playback through a shared
 * PlayerExoHelper. bind sizes the thumbnail and player by the clip's orientation, chooses where
 * the thumbnail comes from, wires the tap handlers and sets the send-status icon and text. The
 * play button pauses, resumes or freshly starts the helper on this row's player view, and installs
 * listeners whose callbacks flip the isPaused, isCancelled and isBuffering flags. VideoTimer reads
 * those flags on each tick to count down the remaining time in the duration label, and cancels
 * itself once either pause or cancel is set.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.os.CountDownTimer
import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.toast
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageVideoSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.widget.video.IPlayerClickListener
import com.pribelia.full.widget.video.IPlayerStateListener
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.handlefile.UploadRepository
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The holder keeps its own playback flags, while the PlayerExoHelper instance is passed in, so
 * whether this row's clip is the one playing is decided by comparing the helper's current link
 * with this row's URL.
 */
class MessageVideoSenderViewHolder constructor(
    val _binding: RowMessageVideoSenderBinding,
    private val contentClickListener: AbstractItemClickListener?,
    private val themeHelperImpl: ThemeHelperImpl,
    private val token: String,
    private val groupType: Int,
    private val playerExoHelper: PlayerExoHelper,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val uploadRepository: UploadRepository,
) :
    BaseViewHolder<ViewDataBinding>(_binding) {
    /**
     * Landscape clips use 204 dp wide by 114 dp tall; other clips get the same two sizes swapped.
     */
    private val videoHeight = SizeUtils.dp2px(114f)
    private val videoWidth = SizeUtils.dp2px(204f)
    /**
     * Starts true, matching the muted icon set in bind and the setMutePlayer call made before each
     * fresh start.
     */
    private var isMute = true
    /**
     * Set once runExoPlayer has been called for this row and cleared in onVideoEnd; it lets a tap
     * resume instead of rebuilding the player.
     */
    private var isInitialize = false
    /**
     * isPaused and isCancelled are read by VideoTimer.onTick; either one being true makes the
     * running timer cancel itself on its next tick.
     */
    private var isPaused = false
    private var isCancelled = false
    /**
     * Set while the player reports loading, so onVideoStarted can tell a restart after a mid-clip
     * stall from a start at position 0.
     */
    private var isBuffering = false

    /**
     * Every view property is set on each call because rows are rebound to different messages, so
     * values left from a previous message must be overwritten.
     */
    fun bind(message: NeMessage, position: MessagePosition, isPinMessage: Boolean) {
        _binding.item = message
        _binding.messagePosition = position
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled
        _binding.isPinMessage = isPinMessage
        _binding.ivVidVoice.setImageResource(R.drawable.ic_video_mute)

        message.attachment?.video?.let { video ->
            if (video.width > video.height) {
                _binding.ivThumbnail.layoutParams.width = videoWidth
                _binding.ivThumbnail.layoutParams.height = videoHeight
                _binding.videoPlayer.layoutParams.width = videoWidth
                _binding.videoPlayer.layoutParams.height = videoHeight
            } else {
                _binding.ivThumbnail.layoutParams.width = videoHeight
                _binding.ivThumbnail.layoutParams.height = videoWidth
                _binding.videoPlayer.layoutParams.width = videoHeight
                _binding.videoPlayer.layoutParams.height = videoWidth
            }

            // Local links load directly. For encrypted groups a cached thumbnail file is tried
            // first, then the file stored under index 0 for this message, and only then a remote
            // URL. Otherwise the thumbnail URL is used, falling back to the video URL.
            if (video.url?.isLocalLink() == true) {
                _binding.ivThumbnail.loadImage(video.url)
            } else if (isEncrypt) {
                val pathLastFile = FileUtils.secretFolderPath + "/${message.id}/video_thumbnail"
                val pathSelfFile = FileUtils.secretFolderPath + "/${message.id}/0"
                when {
                    com.blankj.utilcode.util.FileUtils.isFileExists(pathLastFile) -> _binding.ivThumbnail.loadImage(
                        pathLastFile
                    )
                    com.blankj.utilcode.util.FileUtils.isFileExists(pathSelfFile) -> _binding.ivThumbnail.loadImage(
                        pathSelfFile
                    )
                    else -> _binding.ivThumbnail.loadImage(
                        (video.thumbnailUrl?.getFileUrl() ?: video.url.getFileUrl())
                    )
                }
            } else {
                _binding.ivThumbnail.loadImage(
                    video.thumbnailUrl?.getFileUrl() ?: video.url.getFileUrl()
                )
            }

            // For status -1 the cancel button and both progress labels are hidden and their text
            // cleared.
            if (message.status == -1L) {
                _binding.ivVidCancel.visibility = View.GONE
                _binding.tvUploadProgress.text = ""
                _binding.tvUploadProgress.visibility = View.GONE
                _binding.tvCompressProgress.text = ""
                _binding.tvCompressProgress.visibility = View.GONE
            }

            // Captured once here so the click lambda below uses the value current at bind time.
            val isEncrypt = isEncrypt
            video.url?.let { videoUrl ->
                _binding.ivVidPlay.clickDebounce {
                    // Starts as the stored URL and may be replaced below by a local file or a
                    // getFileUrl result.
                    var cureVideoUrl: String? = videoUrl
                    // Remote clips need a connection; local links can still play offline.
                    if (!NetworkUtils.isConnected() && !videoUrl.isLocalLink()) {
                        Utils.getApp().toast(R.string.common_error_connect)
                        return@clickDebounce
                    }

                    // A URL with at most one slash, for example "a/b", which splits into 2 parts,
                    // is resolved before playing. Encrypted groups use the local file under index
                    // 0 if it exists, falling back to the raw value; other groups go through
                    // getFileUrl.
                    if (videoUrl.split("/").size <= 2) {
                        cureVideoUrl =
                            if (isEncrypt) {
                                (FileUtils.secretFolderPath + "/${message.id}/0")
                                    .takeIf { com.blankj.utilcode.util.FileUtils.isFileExists(it) } ?: videoUrl
                            } else videoUrl.getFileUrl()
                    }

                    // The duration is treated as seconds and padded by one second. For a 12 s clip
                    // this gives 12 * 1000 + 1000 = 13000 ms, and a missing duration gives 0.
                    val duration = _binding.item?.attachment?.video?.duration?.let {
                        it * 1000 + 1000
                    } ?: 0L
                    // If the helper is already playing this URL, the tap pauses it. If this row
                    // initialized the player and the same URL is loaded but stopped, the tap
                    // resumes it. In any other case the player is set up again on this row's view.
                    if (playerExoHelper.isPlaying() && playerExoHelper.getLinkUrl() == cureVideoUrl) {
                        playerExoHelper.pauseExoPlayer()
                    } else if (isInitialize && !playerExoHelper.isPlaying() && playerExoHelper.getLinkUrl() == cureVideoUrl) {
                        playerExoHelper.playExoPlayer()
                    } else {
                        playerExoHelper.setupExoplayer(_binding.videoPlayer, true)
                        playerExoHelper.playerClickListener = object :
                            IPlayerClickListener {
                            override fun isShowController(isShow: Boolean) {
                                Logger.d("isShowController: $isShow")
                            }
                        }
                        playerExoHelper.playerStateListener = object :
                            IPlayerStateListener {
                            override fun onVideoStarted() {
                                Logger.d("onVideoStarted")
                                _binding.pbVidLoading.visibility = View.GONE
                                // At position 0 a full-length timer starts. For a 12 s clip it
                                // runs from 13000 ms, so the first tick shows about 12 s.
                                if (playerExoHelper.currentPosition() == 0L) {
                                    isPaused = false
                                    isCancelled = false
                                    // A full-length timer is started when playback begins from
                                    // position 0. After a mid-clip buffering stall, a timer for the
                                    // remaining time replaces the one the loading state stopped.
                                    // Resumes are handled in onVideoResume.
                                    VideoTimer(duration.toLong()).start()
                                } else if (isBuffering && playerExoHelper.isPlaying()) {
                                    isPaused = false
                                    isCancelled = false
                                    // Example: with duration 13000 and a stall ending at 5000 ms,
                                    // the new timer runs for 13000 - 5000 - 1000 = 7000 ms.
                                    val leftDurationMillis = duration - playerExoHelper.currentPosition()
                                    VideoTimer(leftDurationMillis.toLong() - 1000).start()
                                }
                                isBuffering = false
                            }

                            override fun onVideoTracking(progress: Long, duration: Long) {
                                // Logging only happens when the integer progress is a multiple of
                                // 10.
                                if (progress.toInt() % 10 == 0) Logger.d("onVideoTracking: progress($progress%) - duration: $duration")
                            }

                            override fun onVideoPause() {
                                Logger.d("onVideoPause")
                                // The pause flag shows the play button and duration but leaves the
                                // thumbnail's visibility unchanged.
                                showController(_binding, true, true)
                                isPaused = true
                                isCancelled = false
                            }

                            // Resuming cancels nothing itself; the old timer already stopped on
                            // its own when isPaused was set. A new one is started for the time
                            // left, using the same 1000 ms subtraction as the buffering case.
                            override fun onVideoResume() {
                                Logger.d("onVideoResume")
                                showController(_binding, false)
                                isPaused = false
                                isCancelled = false
                                val leftDurationMillis = duration - playerExoHelper.currentPosition()
                                VideoTimer(leftDurationMillis.toLong() - 1000).start()
                            }

                            override fun onVideoEnd() {
                                Logger.d("onVideoEnd")
                                // Clearing this means the next play tap rebuilds the player
                                // instead of trying to resume it.
                                isInitialize = false
                                showController(_binding, true)
                                isPaused = false
                                isCancelled = true
                                // Undoes the one-second padding: 13000 gives (13000 - 1000) / 1000
                                // = 12 s.
                                _binding.tvVidDuration.text =
                                    TimeUtils.second2String((duration - 1000) / 1000L)
                            }

                            override fun onVideoSizeChanged(width: Int) {
                                Logger.d("onVideoSizeChanged")
                            }

                            override fun onVideoError(error: ExoPlaybackException?) {
                                Logger.d("onVideoError: ${error?.message}")
                                showController(_binding, true)
                                _binding.pbVidLoading.visibility = View.GONE
                            }

                            // Setting isPaused here stops the running timer at its next tick, and
                            // isBuffering lets onVideoStarted start a replacement for the time
                            // left.
                            override fun onVideoLoading() {
                                Logger.d("onVideoLoading")
                                _binding.pbVidLoading.visibility = View.VISIBLE
                                isPaused = true
                                isCancelled = false
                                isBuffering = true
                            }
                        }
                        // The listeners are assigned before runExoPlayer, so callbacks raised once
                        // playback starts reach them. Playback always starts muted, even if the
                        // voice button was last left unmuted.
                        playerExoHelper.hideController()
                        playerExoHelper.setMutePlayer()
                        playerExoHelper.runExoPlayer(cureVideoUrl, token)
                        isInitialize = true

                        _binding.pbVidLoading.visibility = View.VISIBLE
                        showController(_binding, false)
                    }
                }

                // Toggles sound on the shared helper and swaps the icon to match isMute.
                _binding.ivVidVoice.clickDebounce {
                    if (isMute) {
                        isMute = false
                        playerExoHelper.setUnMutePlayer()
                        _binding.ivVidVoice.setImageResource(R.drawable.ic_video_unmute)
                    } else {
                        isMute = true
                        playerExoHelper.setMutePlayer()
                        _binding.ivVidVoice.setImageResource(R.drawable.ic_video_mute)
                    }
                }

                // A tap on the player opens the video viewer while nothing is playing and pauses
                // playback while it plays.
                _binding.videoPlayer.clickDebounce {
                    Logger.d("videoPlayer CLICKED")
                    if (!NetworkUtils.isConnected() && video.url?.isLocalLink() != true) {
                        Utils.getApp().toast(R.string.common_error_connect)
                        return@clickDebounce
                    }

                    if (!playerExoHelper.isPlaying()) {
                        contentClickListener?.onViewVideo(video, bindingAdapterPosition, false)
                    } else playerExoHelper.pauseExoPlayer()
                }

                // A tap on the thumbnail always opens the viewer, after the same connection check
                // used for the player view.
                _binding.ivThumbnail.clickDebounce {
                    Logger.d("videoPlayer CLICKED")
                    if (!NetworkUtils.isConnected() && video.url?.isLocalLink() != true) {
                        Utils.getApp().toast(R.string.common_error_connect)
                        return@clickDebounce
                    }

                    contentClickListener?.onViewVideo(video, bindingAdapterPosition, false)
                }

                _binding.ivVidPause.clickDebounce {
                    // Posting the cancel event happens off the main thread. It carries the
                    // currently bound item; nothing is posted while no item is bound.
                    CoroutineScope(Dispatchers.IO).launch {
                        _binding.item?.let { uploadRepository.cancelUpload.postEvent(it) }
                    }
                }

                _binding.ivVidCancel.clickDebounce {
                    // Posts this video object to the DELETE_MESSAGE channel of the bus; what the
                    // receiver does with it is decided elsewhere.
                    LiveDataBus.get().with(EventBus.DELETE_MESSAGE).value = video
                }
            }

            // The tint is cleared in the last branch because a recycled row could still carry a
            // theme tint from an earlier message.
            if (isEncrypt) themeHelperImpl.setThemeColorForSecretChat(_binding.imgSend)
            else if (message.status == 5L)
                themeHelperImpl.setThemeColorForViews(_binding.imgSend)
            else _binding.imgSend.imageTintList = null

            if (preferencesHelperImpl.privacySeenEnabled) {
                _binding.tvSeen.visibility = View.VISIBLE
                // Status 1 shows sent, 5 seen and 4 received; any other value also shows sent.
                _binding.tvSeen.text = when (message.status) {
                    1L -> StringUtils.getString(R.string.str_message_sent)
                    5L -> StringUtils.getString(R.string.str_message_seen)
                    4L -> StringUtils.getString(R.string.str_message_received)
                    else -> StringUtils.getString(R.string.str_message_sent)
                }
            } else _binding.tvSeen.visibility = View.GONE
        }

        /*** Change Theme */
        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage, _binding.pbVidLoading)
    }

    /**
     * When isShow is true, the play button and duration label are shown, and the thumbnail too
     * unless isPause is set. When isShow is false, the thumbnail and play button are hidden and
     * the duration label is left as it is.
     */
    private fun showController(
        binding: RowMessageVideoSenderBinding,
        isShow: Boolean,
        isPause: Boolean = false
    ) {
        if (isShow) {
            if (!isPause) binding.ivThumbnail.visibility = View.VISIBLE
            binding.ivVidPlay.visibility = View.VISIBLE
            binding.tvVidDuration.visibility = View.VISIBLE
        } else {
            binding.ivThumbnail.visibility = View.GONE
            binding.ivVidPlay.visibility = View.GONE
        }
    }

    /**
     * Group type 1 selects the secret-chat paths for thumbnails, playback URLs and theming.
     */
    private val isEncrypt get() = groupType == 1

    /**
     * Counts down in one-second steps from the given time; a new instance is created for every
     * start, resume or buffering recovery.
     */
    inner class VideoTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        /**
         * The remaining time is shown in whole seconds, so 7999 ms shows as 7. The timer cancels
         * itself as soon as a pause or cancel is flagged.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (!isPaused) {
                if (!isCancelled) {
                    _binding.tvVidDuration.text =
                        TimeUtils.second2String(millisUntilFinished / 1000)
                } else {
                    cancel()
                }
            } else {
                cancel()
            }
        }

        override fun onFinish() {

        }
    }
}
