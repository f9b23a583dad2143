/*
 * Plays one voice clip at a time through a shared MediaPlayer and mirrors it into a play button, a
 * time label and a progress bar, all taken from the row view that setViewPlayer binds. playAudio
 * resumes the clip whose messageId is already loaded, or otherwise prepares a new URI
 * asynchronously. Once playback starts, a CountDownTimer polls the position to refresh the label
 * and bar. pauseAudio keeps the clip for resuming, while stopAudio, which also runs on completion,
 * resets the player and clears the id and view.
 */
package com.pribelia.full.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pribelia.full.R
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.getFileUrl
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AudioPlayer @Inject constructor() {

    var audioView: View? = null
        private set

    /**
     * Id of the clip loaded in mediaPlayer; playAudio with a matching id resumes instead of
     * reloading.
     */
    var messageId: Long? = null
    private var txtProgress: AppCompatTextView? = null
    private var seekbar: ProgressBar? = null
    private var imgPlay: AppCompatImageView? = null
    internal val mediaPlayer: MediaPlayer = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
    }
    private var remainingTimer: CountDownTimer? = null
    var status: String = STATUS_NONE
        private set

    companion object {
        const val STATUS_LOADING = "STATUS_LOADING"
        const val STATUS_PLAYING = "STATUS_PLAYING"
        const val STATUS_NONE = "STATUS_NONE"
    }

    private fun startTimer() {
        val duration = mediaPlayer.duration
        // The timer is created only while a view is bound; it runs for the clip length plus one
        // second and ticks every 20 ms.
        audioView?.context?.let { context ->
            remainingTimer = object : CountDownTimer(duration + 1000F.toLong(), 20) {
                override fun onTick(millisUntilFinished: Long) {
                    // Holds the time left: with duration 60000 and position 15000 it is 45000,
                    // shown as 00:45, and progress is 15000*1000/60000 = 250 on a 0..1000 scale.
                    val elapsed = duration - mediaPlayer.currentPosition
                    val minutes = elapsed / 1000 / 60
                    val seconds = elapsed / 1000 % 60
                    val currentTimeText = "%02d:%02d".format(minutes, seconds)
                    val progress = ((duration - elapsed) * 1000F / duration).toInt()
                    MainScope().launch {
                        txtProgress?.text = currentTimeText
                        seekbar?.progress = progress
                    }
                }

                override fun onFinish() {}
            }.also {
                it.start()
            }
        }
    }

    fun pauseAudio() {
        // messageId and the loaded source stay, so the next playAudio with the same id resumes
        // from here.
        remainingTimer?.cancel()
        remainingTimer = null

        imgPlay?.apply {
            setImageResource(R.drawable.ic_record_play)
            alpha = 1f
        }

        mediaPlayer.pause()
        status = STATUS_NONE
    }

    fun playAudio(
        context: Context,
        messageId: Long?,
        audioUrl: String,
        token: String?
    ) {
        imgPlay?.apply {
            setImageResource(R.drawable.ic_record_pause)
            alpha = 0.5F
        }

        if (this.messageId == messageId) {
            mediaPlayer.seekTo(mediaPlayer.currentPosition)
            mediaPlayer.start()
            startTimer()
            status = STATUS_PLAYING
            imgPlay?.apply {
                setImageResource(R.drawable.ic_record_pause)
                alpha = 1f
            }
            return
        }

        this.messageId = messageId
        val uri: Uri = if (audioUrl.split("/").size > 2) {
            Uri.parse(audioUrl)
        } else {
            Uri.parse(audioUrl.getFileUrl())
        } ?: return

        val headers = HashMap<String, String>(3)
        token?.let {
            headers["TC-Token"] = it
        }

        try {
            // setDataSource needs the player idle, which stopAudio's reset restores; on any
            // failure the id is cleared and the play icon restored.
            mediaPlayer.setDataSource(context, uri, headers)
        } catch (e: Exception) {
            this.messageId = null
            imgPlay?.apply {
                setImageResource(R.drawable.ic_record_play)
                alpha = 1f
            }
            return
        }

        mediaPlayer.setOnCompletionListener { stopAudio() }

        // Returning false makes MediaPlayer call the completion listener after an error, so
        // stopAudio also cleans up failed playback.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            false
        }

        mediaPlayer.setOnPreparedListener { mp ->
            imgPlay?.apply {
                setImageResource(R.drawable.ic_record_pause)
                alpha = 1f
            }
            mp.start()
            startTimer()
            status = STATUS_PLAYING
        }

        status = STATUS_LOADING
        mediaPlayer.prepareAsync()
    }

    fun setViewPlayer(audioView: View) {
        this.audioView = audioView
        imgPlay = audioView.findViewById(R.id.imgPlay)
        txtProgress = audioView.findViewById(R.id.txtProgress)
        seekbar = audioView.findViewById(R.id.seekbar)
    }

    fun stopAudio() {
        remainingTimer?.cancel()
        remainingTimer = null

        imgPlay?.apply {
            setImageResource(R.drawable.ic_record_play)
            alpha = 1f
        }
        txtProgress?.apply {
            // A String tag on the label holds the text to restore; otherwise the clip length in
            // seconds is formatted through AppUtils.
            text = when (val tag = tag) {
                is String -> {
                    tag
                }
                else -> {
                    AppUtils.setAudioTextViewTime(mediaPlayer.duration / 1000L)
                }
            }
        }
        seekbar?.progress = 0

        mediaPlayer.stop()
        mediaPlayer.reset()
        audioView = null
        messageId = null
        status = STATUS_NONE
    }

    fun setAudioView() {
        // Clears only the bound row view; playback and the cached button, label and bar references
        // stay as they are.
        audioView = null
    }
}
