/*
 * Singleton for call sounds and vibration. Incoming calls use the system ringtone and a looping
 * vibration, outgoing calls use a looping bundled tone, and call end plays a one-shot tone; it
 * also routes audio to the speaker. The ringtone, outgoing player and vibrator are kept in shared
 * fields so the matching stop methods can halt them, while the end-call player is not kept.
 */
package com.pribelia.full.ui.main.calling

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.full.R

@SuppressLint("MissingPermission")
object RingtonePlayer {

    private var mediaPlayer: MediaPlayer? = null
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    fun ringVibrator(context: Context) {
        try {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE ) as? Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // With timings 0, 1000, 1000 and repeat index 0, it waits 0 ms, vibrates 1 s,
                // pauses 1 s, then loops from the start until stopVibrator cancels it.
                vibrator?.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(
                            0,
                            1000,
                            1000
                        ), 0
                    )
                )
            } else {
                vibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    fun ringCallIncome(context: Context) {
        // Each call overwrites the field, so stopCallIncome can stop only the latest ringtone.
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        ringtone?.play()
    }

    fun ringCallOutcome(context: Context) {
        // Stopping first means a repeated call does not leave an earlier looping player running
        // with no reference to it.
        stopCallOutcome()
        MediaPlayer.create(context, R.raw.audio_calling)?.apply {
            mediaPlayer = this
            isLooping = true
            start()
        }
    }

    fun ringEndCall(context: Context, ringing: Boolean) {
        if (ringing) {
            MediaPlayer.create(context, R.raw.audio_endcall)?.apply {
                isLooping = false
                start()
            }
            (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
                // Switching back to normal mode undoes the MODE_IN_COMMUNICATION that
                // switchSpeaker sets.
                mode = AudioManager.MODE_NORMAL
            }
        }
    }

    fun stopCallIncome() {
        try {
            ringtone?.stop()
            ringtone = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopCallOutcome() {
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
                release()
            }
        }
        mediaPlayer = null
    }

    fun switchSpeaker(context: Context, switch: Boolean) {
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
            mode = AudioManager.MODE_IN_COMMUNICATION
            isSpeakerphoneOn = switch
        }
    }

    fun stopVibrator() {
        vibrator?.cancel()
    }
}
