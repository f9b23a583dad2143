/*
 * Callbacks for playback events: loading, start, end, pause, resume, errors, progress with
 * duration, and width changes.
 */
package com.pribelia.full.widget.video

import com.google.android.exoplayer2.ExoPlaybackException

interface IPlayerStateListener {
    fun onVideoLoading()
    fun onVideoStarted()
    fun onVideoEnd()
    fun onVideoPause()
    fun onVideoResume()
    fun onVideoError(error: ExoPlaybackException?)
    fun onVideoTracking(progress: Long, duration: Long)
    fun onVideoSizeChanged(width: Int)
}
