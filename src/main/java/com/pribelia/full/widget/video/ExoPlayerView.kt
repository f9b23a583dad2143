/*
 * Wraps one ExoPlayer and the PlayerView inflated into this FrameLayout, and turns a link into the
 * matching media source. Callers run initializePlayer first, which inflates the layout, sets the
 * resize mode and builds the shared HTTP data source factory. createExoPlayer then builds the
 * player once and attaches it to that view. runExoPlayer picks a DASH, SmoothStreaming, HLS or
 * progressive source from the URI, sets request headers on the shared factory and starts playback.
 * releasePlayer drops the player so that createExoPlayer can build a fresh one, while the inflated
 * view stays in place.
 */
package com.pribelia.full.widget.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.full.R

class ExoPlayerView @JvmOverloads constructor(
    @NonNull context: Context,
    @Nullable attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Player properties
    private var exoPlayer: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var loadControl: LoadControl
    private lateinit var dataSourceFactory: DefaultHttpDataSource.Factory

    /**
     * Throws UninitializedPropertyAccessException until createExoPlayer has built the selector.
     */
    fun getTrackSelector(): DefaultTrackSelector = trackSelector

    /**
     * Does nothing while a player exists, so release it first to rebuild. It expects
     * initializePlayer to have run; without playerView the player is built here but never attached
     * or prepared.
     */
    fun createExoPlayer(playerExoHelper: PlayerExoHelper) {
        if (exoPlayer == null) {
            // Buffers up to 50 s of media, keeps at least that much when it can, starts playback
            // once 2.5 s is buffered and needs 5 s after a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    50000,
                    50000,
                    2500,
                    5000
                )
                .build()

            this.loadControl = loadControl
            this.trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
            val simpleExoPlayer = SimpleExoPlayer.Builder(context)
                .setTrackSelector(
                    trackSelector
                )
                .setLoadControl(loadControl)
                .build()
            exoPlayer = simpleExoPlayer
            simpleExoPlayer.apply {
                // The helper receives every state change and video size event from this player.
                addListener(playerExoHelper)
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            playerView?.apply {
                player = exoPlayer
                // Passes controller visibility on as a boolean to the helper's click listener, if
                // one is set.
                setControllerVisibilityListener {
                    playerExoHelper.playerClickListener?.isShowController(it == View.VISIBLE)
                }
                // This prepares before any media source is set; runExoPlayer prepares again once
                // it has one.
                player?.prepare()
            }
        }
    }

    /**
     * The body runs only once per view, so later calls keep the first resize mode; use
     * setResizeModeRaw to change it. This must run before runExoPlayer, which reads
     * dataSourceFactory.
     */
    fun initializePlayer(fitScreen: Boolean) {
        if (playerView == null) {
            val context = context.applicationContext
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.view_video_player, this)
            playerView = findViewById(R.id.exoPlayer)
            if (fitScreen) {
                playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
            // All non-local sources share this factory, and runExoPlayer sets its request
            // properties again on every call.
            dataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, "ExoPlayerView"))
        }
    }

    fun pauseExoPlayer() {
        exoPlayer?.pause()
    }

    /**
     * Nulling the field lets createExoPlayer build a new player on this same view later.
     */
    fun releasePlayer() {
        stopExoPlayer()
        // Release the player
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Returns at once for a null or empty link and does nothing when no player exists; subtitle is
     * only logged.
     */
    fun runExoPlayer(
        linkUrl: String?,
        subtitle: String?,
        position: Long?,
        appHash: String,
        token: String
    ) {
        if (linkUrl.isNullOrEmpty()) {
            return
        }
        Logger.e("runExoPlayer = $linkUrl subtitle = $subtitle")
        exoPlayer?.let {
            val uri: Uri = Uri.parse(linkUrl)
            val headers: HashMap<String, String> = HashMap()
            headers["TC-Token"] = token
            // After putAll this holds app, apphash and the TC-Token header, so each streaming
            // branch sends all three.
            val customProperties: HashMap<String, String> = HashMap()
            val app = Utils.getApp().getPackageName()
            customProperties["app"] = app
            customProperties["apphash"] = appHash
            customProperties.putAll(headers)
            // Every branch except the local one sets customProperties over this token-only set;
            // the local branch uses its own factory.
            dataSourceFactory.setDefaultRequestProperties(headers)
            // The type is inferred from the URI path: a path ending in .m3u8 gives TYPE_HLS, .mpd
            // gives TYPE_DASH, and anything unrecognised gives TYPE_OTHER.
            val type: Int = Util.inferContentType(uri)
            val mediaSource: BaseMediaSource = when (type) {
                C.TYPE_DASH -> {
                    dataSourceFactory.setDefaultRequestProperties(customProperties)
                    DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                }
                C.TYPE_SS -> {
                    dataSourceFactory.setDefaultRequestProperties(customProperties)
                    SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                }
                C.TYPE_HLS -> {
                    dataSourceFactory.setDefaultRequestProperties(customProperties)
                    HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                }
                C.TYPE_OTHER -> {
                    // Local links bypass the HTTP factory and its headers and use a
                    // DefaultDataSourceFactory, which can read local URIs.
                    if (uri.toString().isLocalLink()) {
                        //local link
                        val userAgent: String =
                            Util.getUserAgent(context, "ExoPlayerView")
                        val dataSourceFactory =
                            DefaultDataSourceFactory(context, userAgent)

                        ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(uri))
                    } else {
                        dataSourceFactory.setDefaultRequestProperties(customProperties)
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    }
                }
                else -> {
                    // Any other inferred type throws here, so no source is set and playback does
                    // not start.
                    throw IllegalStateException("Unsupported type: $type")
                }
            }

            // The seek comes after prepare so that it applies to the new source. A null or zero
            // position plays from the start, while 15000 resumes at 15 s.
            it.setMediaSource(mediaSource)
            it.prepare()
            if (position != null && position != 0L) {
                it.seekTo(position)
            }
            it.playWhenReady = true
        }
    }

    /**
     * Rewinding before the stop means the next prepare plays from the beginning.
     */
    fun stopExoPlayer() {
        exoPlayer?.seekTo(0)
        exoPlayer?.stop()
    }

    fun getPlayer(): Player? {
        return exoPlayer
    }

    fun hideController() {
        playerView?.useController = false
    }

    /**
     * Returns false when there is no player.
     */
    fun isBuffering(): Boolean {
        return exoPlayer?.playbackState == Player.STATE_BUFFERING
    }

    fun isPlaying(): Boolean {
        return exoPlayer?.isPlaying ?: false
    }

    fun setMutePlayer() {
        exoPlayer?.volume = 0f
    }

    fun setPlayWhenReady(shouldAutoPlay: Boolean) {
        exoPlayer?.playWhenReady = shouldAutoPlay
    }

    /**
     * Takes an AspectRatioFrameLayout resize mode constant and has no effect until
     * initializePlayer has created playerView.
     */
    fun setResizeModeRaw(resizeMode: Int) {
        playerView?.resizeMode = resizeMode
    }

    fun setUnMutePlayer() {
        exoPlayer?.volume = 1f
    }
}
