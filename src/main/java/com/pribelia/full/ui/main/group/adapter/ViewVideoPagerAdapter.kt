/*
 * Builds ViewPager pages that each show a video thumbnail and play the video on tap, all through
 * one shared PlayerExoHelper. instantiateItem inflates a data-binding page, picks the thumbnail
 * and video source (a local link, a cached file in the secret folder that is downloaded and saved
 * encrypted when absent, or a server URL from getFileUrl), and wires the play button to set the
 * helper up on the first tap and reuse it afterward. Because the helper is shared, destroyItem and
 * releasePlayer stop and release it whichever page is involved. setData swaps the list, and
 * getItemPosition returning POSITION_NONE makes every page rebuild.
 */
package com.pribelia.full.ui.main.group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemViewVideoPagerBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.widget.video.IPlayerClickListener
import com.pribelia.full.widget.video.IPlayerStateListener
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils as BaseFileUtils

/**
 * videoUrls is owned and mutated in place by setData, so the caller's list is cleared and
 * refilled. isSecretChat selects the secret-folder paths, token is passed to every runExoPlayer
 * call, and click receives a page's media when its player view or thumbnail is tapped.
 */
class ViewVideoPagerAdapter(
    private val context: Context,
    private val videoUrls: MutableList<NeMedia>,
    private val token: String,
    private val isSecretChat: Boolean = false,
    private val downloadRepository: DownloadRepository,
    private val playerExoHelper: PlayerExoHelper,
    private val click: (NeMedia) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl,
) : PagerAdapter() {
    override fun getCount(): Int {
        return videoUrls.size
    }

    /**
     * Pages are keyed by their root view, because instantiateItem returns binding.root as the page
     * object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and attachToRoot false; the root is attached explicitly with
        // container.addView further down.
        val binding: ItemViewVideoPagerBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.item_view_video_pager, null, false
        )
        val media = videoUrls[position]
        // Per-page flag shared by the play-button lambda and the state listener: false means the
        // helper must be set up on this page's player view before playing. onVideoEnd resets it,
        // so the next tap after a finished video sets the helper up again.
        var isInitializeExo = false
        // Both click handlers read videoUrls[position] when tapped rather than the media captured
        // at inflation time.
        binding.exoPlayerPager.clickDebounce {
            click(videoUrls[position])
        }
        binding.ivItemVideoThumbnail.clickDebounce {
            click(videoUrls[position])
        }
        binding.ivItemVideoPlay.clickDebounce {
            if (playerExoHelper.isPlaying()) {
                playerExoHelper.pauseExoPlayer()
                binding.ivItemVideoPlay.visibility = View.VISIBLE
            } else {
                if (isInitializeExo) {
                    playerExoHelper.playExoPlayer()
                } else {
                    // First tap on this page attaches the shared helper to this page's player view
                    // and replaces its listeners. Since the listeners are replaced on every setup,
                    // only the page set up most recently gets spinner and play-button updates.
                    playerExoHelper.setupExoplayer(binding.exoPlayerPager, true)
                    playerExoHelper.playerClickListener = (object : IPlayerClickListener {
                        override fun isShowController(isShow: Boolean) {

                        }
                    })
                    playerExoHelper.playerStateListener = (
                        object : IPlayerStateListener {
                            // The spinner shown by onVideoLoading or the secret download is hidden
                            // once frames start.
                            override fun onVideoStarted() {
                                binding.pbItemVideoLoading.visibility = View.GONE
                            }

                            override fun onVideoLoading() {
                                binding.pbItemVideoLoading.visibility = View.VISIBLE
                            }

                            override fun onVideoEnd() {
                                binding.ivItemVideoPlay.visibility = View.VISIBLE
                                isInitializeExo = false
                            }

                            // Showing the play button again lets the user retry after a playback
                            // error.
                            override fun onVideoError(error: ExoPlaybackException?) {
                                binding.ivItemVideoPlay.visibility = View.VISIBLE
                                binding.pbItemVideoLoading.visibility = View.GONE
                            }

                            override fun onVideoSizeChanged(dp: Int) {

                            }

                            override fun onVideoPause() {

                            }

                            override fun onVideoResume() {

                            }

                            override fun onVideoTracking(currentPosition: Long, duration: Long) {

                            }
                        }
                    )
                    binding.ivItemVideoPlay.visibility = View.VISIBLE
                    binding.ivItemVideoThumbnail.visibility = View.GONE
                    binding.ivItemVideoPlay.visibility = View.GONE

                    isInitializeExo = true
                }
            }
            // Choose the source. A local link plays directly; in a secret chat the cached file is
            // played, or downloaded first; otherwise the server URL built by getFileUrl is
            // streamed.
            val mediaUrl = media.mediaUid
            Logger.e("mediaUrl: $mediaUrl")
            if (mediaUrl.isLocalLink())
                playerExoHelper.runExoPlayer(mediaUrl, token)
            else {
                if (isSecretChat) {
                    binding.pbItemVideoLoading.visibility = View.VISIBLE
                    val secretFolder = FileUtils.getSecretFolderPath()
                    // Must match the folder and name passed to saveEncryptedFileToLocal below, so
                    // that a later tap finds the cached file instead of downloading again.
                    val filePath = "$secretFolder/${media.messId}/${0}"
                    if (BaseFileUtils.isFileExists(filePath))
                        playerExoHelper.runExoPlayer(filePath, token)
                    else {
                        // Secret chat videos are downloaded and stored encrypted before playing
                        CoroutineScope(Dispatchers.IO).launch {
                            // downloadFiles takes a list, so the single URL is wrapped; the flow
                            // is collected on the IO dispatcher.
                            val listUrl = arrayListOf(getFileUrl(mediaUrl))
                            downloadRepository.downloadFiles(listUrl).collect { response ->
                                when (response) {
                                    is ApiResponseSuccess -> {
                                        response.data?.let { data ->
                                            val file: String = FileUtils.saveEncryptedFileToLocal(
                                                data,
                                                "${FileUtils.getSecretFolderPath()}/${media.messId}",
                                                "${0}"
                                            )
                                            // View changes and player calls move to the main
                                            // thread because the collect runs on IO.
                                            withContext(Dispatchers.Main) {
                                                binding.pbItemVideoLoading.visibility = View.GONE
                                                playerExoHelper.runExoPlayer(file, token)
                                            }
                                        }
                                    }

                                    is ApiResponseError -> {
                                        // Download failure hides the spinner and restores the play
                                        // button so the tap can be repeated.
                                        withContext(Dispatchers.Main) {
                                            binding.pbItemVideoLoading.visibility = View.GONE
                                            binding.ivItemVideoPlay.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else
                    playerExoHelper.runExoPlayer(
                        getFileUrl(media.mediaUid),
                        token
                    )
            }
            // Runs synchronously right after the source is chosen, so in the download case the
            // button is hidden before the file arrives.
            binding.ivItemVideoPlay.visibility = View.GONE
        }
        // Start every new page showing the thumbnail and play button with no spinner.
        binding.ivItemVideoThumbnail.visibility = View.VISIBLE
        binding.ivItemVideoPlay.visibility = View.VISIBLE
        binding.pbItemVideoLoading.visibility = View.GONE

        if (media.mediaUid.isLocalLink())
            binding.ivItemVideoThumbnail.loadImage(media.mediaUid)
        else {
            if (isSecretChat) {
                val secretFolder = FileUtils.getSecretFolderPath()
                // The thumbnail is stored as video_thumbnail in the same messId folder as the
                // cached video file.
                val thumbnailPath = "$secretFolder/${media.messId}/video_thumbnail"
                val filePath = "$secretFolder/${media.messId}/${0}"
                if (BaseFileUtils.isFileExists(thumbnailPath))
                    binding.ivItemVideoThumbnail.loadImage(thumbnailPath)
                else {
                    binding.pbItemVideoLoading.visibility = View.VISIBLE
                    // Fetches getFileUrl(media.mediaUid), the same URL the video download uses,
                    // and saves the result encrypted under the video_thumbnail name.
                    CoroutineScope(Dispatchers.IO).launch {
                        val listUrl = arrayListOf(getFileUrl(media.mediaUid))
                        downloadRepository.downloadFiles(listUrl).collect { response ->
                            when (response) {
                                is ApiResponseSuccess -> {
                                    response.data?.let { data ->
                                        val file: String = FileUtils.saveEncryptedFileToLocal(
                                            data,
                                            "${FileUtils.getSecretFolderPath()}/${media.messId}",
                                            "video_thumbnail"
                                        )
                                        withContext(Dispatchers.Main) {
                                            binding.pbItemVideoLoading.visibility = View.GONE
                                            // If the saved thumbnail is missing, loadImage is
                                            // given the cached video file path instead; the error
                                            // branch uses the same fallback.
                                            if (BaseFileUtils.isFileExists(file))
                                                binding.ivItemVideoThumbnail.loadImage(file)
                                            else
                                                binding.ivItemVideoThumbnail.loadImage(filePath)
                                        }
                                    }
                                }

                                is ApiResponseError -> {
                                    withContext(Dispatchers.Main) {
                                        binding.pbItemVideoLoading.visibility = View.GONE
                                        binding.ivItemVideoThumbnail.loadImage(filePath)
                                    }
                                }
                            }

                        }
                    }
                }
            } else {
                // Outside secret chats, a server thumbnailUrl is used when present; otherwise the
                // video URL itself is handed to loadImage.
                if (media.attachments?.video?.thumbnailUrl.isNull()) {
                    binding.ivItemVideoThumbnail.loadImage(getFileUrl(media.mediaUid))
                } else {
                    binding.ivItemVideoThumbnail.loadImage(getFileUrl(media.attachments?.video?.thumbnailUrl))
                }
            }
        }
        container.addView(binding.root)

        // The loading spinner is tinted with the current theme colour.
        themeHelperImpl.setThemeColorForViews(binding.pbItemVideoLoading)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The helper is shared, so destroying any page stops and releases whatever the helper is
        // playing, even when another page started it.
        playerExoHelper.stopExoPlayer()
        playerExoHelper.releaseExoPlayer()
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so setData's new list is never shown through stale views.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Does the same stop-then-release sequence as destroyItem, but removes no page view.
     */
    fun releasePlayer() {
        playerExoHelper.stopExoPlayer()
        playerExoHelper.releaseExoPlayer()
    }

    fun setData(videos: List<NeMedia>) {
        videoUrls.clear()
        // Stored in reverse order, e.g. [a, b, c] becomes pages c, b, a, so position 0 is the last
        // item passed in.
        videoUrls.addAll(videos.reversed())
        notifyDataSetChanged()
    }
}
