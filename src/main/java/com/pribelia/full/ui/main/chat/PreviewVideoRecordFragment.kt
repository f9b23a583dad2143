/*
 * Shows a bottom dialog that previews a recorded video and lets the user send it through
 * ChatViewModel or close the dialog. initViews turns the navigation uri string into a local File
 * and shows its thumbnail with a play button. A click on the play button either pauses playback or
 * configures the injected PlayerExoHelper with listeners that toggle the loading spinner and the
 * play button, and then hands the file path to the helper. localFile is shared by initViews and
 * useVideo, so it must be set in initViews before the send button can do anything. onDestroyView
 * stops and releases the player.
 */
package com.pribelia.full.ui.main.chat

import android.net.Uri
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.ExoPlaybackException
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.FragmentPreviewVideoRecordBinding
import com.pribelia.full.widget.video.IPlayerClickListener
import com.pribelia.full.widget.video.IPlayerStateListener
import com.pribelia.full.widget.video.PlayerExoHelper
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class PreviewVideoRecordFragment : Hilt_PreviewVideoRecordFragment<FragmentPreviewVideoRecordBinding, ChatViewModel>(
    R.layout.fragment_preview_video_record,
    ChatViewModel::class.java,
) {
    /**
     * Injected by Hilt. This single helper keeps the playback state between clicks and is torn
     * down in onDestroyView.
     */
    @Inject
    lateinit var playerExoHelper: PlayerExoHelper
    private val args by navArgs<PreviewVideoRecordFragmentArgs>()
    /**
     * Assigned in initViews and null when the uri cannot be turned into a file; a null value
     * disables both the preview and sending.
     */
    private var localFile: File? = null

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.ivClose)
    }

    override fun initData() {
        // do nothing
    }

    override fun initViews() {
        // UriUtils.uri2File may return null here, which leaves localFile null.
        localFile = UriUtils.uri2File(Uri.parse(args.uri))

        binding.apply {
            ivClose.clickDebounce {
                dismiss()
            }

            // Re-recording only closes the dialog, so nothing is sent from this screen.
            tvReRecord.clickDebounce {
                dismiss()
            }

            tvUseVideo.clickDebounce {
                useVideo()
            }
        }

        val path = localFile?.path

        // With no path, no play handler is attached and the preview widgets keep their layout
        // defaults, but the close, re-record and use buttons are still wired.
        if (path != null) {
            binding.videoPreview.apply {
                Logger.e("2985 - record video path = $path")
                // This is the starting state: the thumbnail and play button are visible, and the
                // spinner stays hidden until the player reports that it is loading.
                ivItemVideoThumbnail.isVisible = true
                ivItemVideoThumbnail.loadImage(path)
                ivItemVideoPlay.isVisible = true
                pbItemVideoLoading.isVisible = false

                ivItemVideoPlay.clickDebounce {
                    // Created anew on every click
                    var isInitialize = false
                    // A click during playback pauses it and brings the play button back so the
                    // user can tap again.
                    if (playerExoHelper.isPlaying()) {
                        playerExoHelper.pauseExoPlayer()
                        it.isVisible = true
                    } else {
                        if (!isInitialize) {
                            // onVideoEnd shows the play button again.
                            playerExoHelper.setupExoplayer(exoPlayerPager, true)
                            // Changes in controller visibility are ignored, so the preview manages
                            // its own overlay through the state listener below.
                            playerExoHelper.playerClickListener = (object : IPlayerClickListener {
                                override fun isShowController(isShowing: Boolean) {
                                    // do nothing
                                }
                            })
                            // The spinner is shown while loading and hidden once playback starts
                            // or fails. An error or the end of playback restores the play button.
                            playerExoHelper.playerStateListener = (object : IPlayerStateListener {
                                override fun onVideoLoading() {
                                    pbItemVideoLoading.isVisible = true
                                }

                                override fun onVideoStarted() {
                                    pbItemVideoLoading.isVisible = false
                                }

                                override fun onVideoPause() {
                                    // do nothing
                                }

                                override fun onVideoResume() {
                                    // do nothing
                                }

                                override fun onVideoSizeChanged(size: Int) {
                                    // do nothing
                                }

                                override fun onVideoTracking(total: Long, currentTime: Long) {
                                    // do nothing
                                }

                                override fun onVideoError(error: ExoPlaybackException?) {
                                    ivItemVideoPlay.isVisible = true
                                    pbItemVideoLoading.isVisible = false
                                }

                                override fun onVideoEnd() {
                                    ivItemVideoPlay.isVisible = true
                                    isInitialize = false
                                }
                            })
                            ivItemVideoPlay.isVisible = true
                            // The thumbnail is hidden so the player surface in exoPlayerPager
                            // becomes visible.
                            ivItemVideoThumbnail.isVisible = false
                            it.isVisible = false
                            isInitialize = true
                        } else {
                            playerExoHelper.playExoPlayer()
                        }
                    }

                    // This call is reached after both the pause branch and the setup branch, and
                    // always passes the file path. The token is an empty string when viewModel has
                    // no user token.
                    playerExoHelper.runExoPlayer(
                        path,

                        token = viewModel.getUserToken ?: "",
                    )
                }
            }
        }
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    /**
     * The player's listeners hold this view's widgets, so it is stopped and released when the view
     * is destroyed rather than when the fragment is.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerExoHelper.apply {
            stopExoPlayer()
            releaseExoPlayer()
        }
    }

    /**
     * With a null localFile nothing is sent and the dialog stays open. Otherwise the file uri goes
     * to sendPreviewVideo before the dialog is dismissed.
     */
    private fun useVideo() {
        localFile?.let {
            viewModel.sendPreviewVideo(Uri.fromFile(it))
            dismiss()
        }
    }
}
