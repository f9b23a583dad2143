/*
 * Drives one ExoPlayerView at a time and listens to its player, turning state and size changes
 * into IPlayerStateListener calls. setupExoplayer must run before any playback call: it releases
 * the previous view's player, then initializes the new view and creates its player. runExoPlayer
 * remembers the last link so it can be replayed. The remaining methods pass through to the current
 * view and do nothing while no view is set.
 */
package com.pribelia.full.widget.video

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.pribelia.base.chat.logger.Logger

import javax.inject.Inject

class PlayerExoHelper @Inject constructor() : Player.Listener {
    private var mCustomExoPlayerView: ExoPlayerView? = null
    private var subtitle: String? = ""
    private var linkUrl = ""

    var playerClickListener: IPlayerClickListener? = null
    var playerStateListener: IPlayerStateListener? = null

    fun getLinkUrl(): String = linkUrl

    /**
     * A null or empty link replays the stored link from the start. Before any link has been
     * stored, nothing plays.
     */
    fun runExoPlayer(linkUrl: String?, token: String) {
        when {
            linkUrl.isNullOrEmpty() -> {
                mCustomExoPlayerView?.runExoPlayer(this.linkUrl, subtitle, 0, "", token)
            }
            else -> {
                this.linkUrl = linkUrl
                // A new link clears the subtitle, so a later replay passes null.
                this.subtitle = null
                mCustomExoPlayerView?.runExoPlayer(linkUrl, null, 0, "", token)
            }
        }
    }

    /**
     * STATE_IDLE is not forwarded. STATE_READY follows every rebuffer, so onVideoStarted can fire
     * several times for one video.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.d("onPlayerStateChanged=$playbackState")
        if (playerStateListener != null){
            when (playbackState) {
                Player.STATE_BUFFERING -> playerStateListener?.onVideoLoading()
                Player.STATE_READY -> playerStateListener?.onVideoStarted()
                Player.STATE_ENDED -> playerStateListener?.onVideoEnd()
            }
        }
    }

    fun pauseExoPlayer() {
        playerStateListener?.onVideoPause()
        mCustomExoPlayerView?.setPlayWhenReady(false)
        mCustomExoPlayerView?.pauseExoPlayer()
    }

    fun playExoPlayer() {
        playerStateListener?.onVideoResume()
        mCustomExoPlayerView?.setPlayWhenReady(true)
    }

    fun setupExoplayer(mCustomExoPlayerView: ExoPlayerView, fitScreen: Boolean) {
        // The previous view's player is released; a playing or buffering one is stopped first.
        if (this.mCustomExoPlayerView != null) {
            if (this.mCustomExoPlayerView!!.isPlaying() || this.mCustomExoPlayerView!!.isBuffering()) {
                this.mCustomExoPlayerView!!.stopExoPlayer()
                this.mCustomExoPlayerView!!.releasePlayer()
                playerStateListener?.onVideoEnd()
            } else {
                this.mCustomExoPlayerView!!.releasePlayer()
            }
        }
        // Passing the same view again releases its player and builds a new one, while
        // initializePlayer skips re-inflating.
        this.mCustomExoPlayerView = mCustomExoPlayerView
        mCustomExoPlayerView.apply {
            // This must come first because createExoPlayer attaches the player to the inflated
            // PlayerView.
            initializePlayer(fitScreen)
            createExoPlayer(this@PlayerExoHelper)
        }
    }


    /**
     * Returns 0 when there is no view or no player.
     */
    fun currentPosition(): Long {
        return mCustomExoPlayerView?.getPlayer()?.currentPosition ?: 0
    }

    fun hideController() {
        mCustomExoPlayerView?.hideController()
    }

    fun isPlaying(): Boolean {
        return mCustomExoPlayerView?.isPlaying() ?: false
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        playerStateListener?.onVideoSizeChanged(videoSize.width)
    }

    // -----------Delegate
    fun releaseExoPlayer() = mCustomExoPlayerView?.releasePlayer()

    fun setMutePlayer() = mCustomExoPlayerView?.setMutePlayer()

    fun setUnMutePlayer() = mCustomExoPlayerView?.setUnMutePlayer()

    /**
     * Rewinds and stops but keeps the player, so runExoPlayer can prepare it again.
     */
    fun stopExoPlayer() = mCustomExoPlayerView?.stopExoPlayer()
}
