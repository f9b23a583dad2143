/*
 * Rings for an incoming call and keeps a foreground notification with decline and accept buttons
 * until CallNotificationActionReceiver stops the service. onStartCommand first picks the alert
 * from the ringer mode: it either loops the default ringtone after taking audio focus or repeats a
 * vibration pattern. It then builds the notification from the intent extras, with three broadcast
 * PendingIntents aimed at that receiver. The player, vibrator, handler and focus listener are
 * fields shared by onStartCommand, the focus callback and onDestroy, which releases the player and
 * cancels the vibration.
 */
package com.pribelia.full.ui.main.calling

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.lite.entity.socket.Call

import java.util.Objects
import java.util.concurrent.TimeUnit

class CallNotificationService : Service(), MediaPlayer.OnPreparedListener {

    /**
     * Set only on the vibrate path, so that onDestroy can cancel the repeating pattern.
     */
    private var vibrator: Vibrator? = null
    /**
     * Created only on Android O and up, where it runs the focus callbacks and the delayed release;
     * below O it stays null, so no release is ever scheduled.
     */
    private var handler: Handler? = null
    private var playbackAttributes: AudioAttributes? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only in normal ringer mode, where it selects the ringtone path over vibration.
     */
    private var status = false
    /**
     * Set only in vibrate mode and read only when status is false.
     */
    private var vibrationStatus = false
    private var afChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    private var audioManager: AudioManager? = null

    /**
     * The builder posts to this id, so it must match the channel that createChannel registers.
     */
    private val CHANNEL_ID = "CallChannel"
    private val CHANNEL_NAME = "Call Channel"

    /**
     * Registers the high-importance channel on Android O and up and does nothing below O. It runs
     * on every start, and re-creating an existing channel id does not add a second channel. Any
     * failure, including the null check on the manager, is printed and swallowed.
     */
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationChannel = NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = "Call Notifications"
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                val notificationManager =
                    applicationContext.getSystemService(NotificationManager::class.java)
                Objects.requireNonNull(notificationManager)
                notificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops the player if it is playing, then resets and releases it whether or not it was
     * playing.
     */
    private fun releaseMediaPlayer() {
        try {
            mediaPlayer?.let {
                it.let {
                    if (it.isPlaying) {
                        it.stop()
                    }
                    it.reset()
                    it.release()
                }
                // Clearing the field makes later calls do nothing, whether they come from
                // onDestroy, the focus-loss timer or the next start.
                mediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reached when the receiver stops the service, so this is where both the ringtone and the
        // vibration end.
        releaseMediaPlayer()
        try {
            vibrator?.let {
                if (it.hasVibrator()) {
                    it.cancel()
                }
                vibrator = null
            }
            vibrator?.let {
                if (it.hasVibrator()) {
                    it.cancel()
                }
                vibrator = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Ringer mode picks the alert: silent gives none, vibrate gives the pattern below and
            // normal gives the ringtone. Any other value leaves both flags as they were.
            when (audioManager!!.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    status = false
                }

                AudioManager.RINGER_MODE_VIBRATE -> {
                    status = false
                    vibrationStatus = true
                    Logger.d("____Service ")
                }

                AudioManager.RINGER_MODE_NORMAL -> {
                    status = true
                }
            }
            if (status) {
                val releaseRunnable = Runnable { releaseMediaPlayer() }
                // Only a permanent focus loss gets a response: the ringtone pauses and
                // releaseRunnable frees it 30000 ms later. Transient losses are ignored.
                afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        mediaPlayer?.apply { if (isPlaying) pause() }
                        handler?.apply {
                            postDelayed(releaseRunnable, TimeUnit.SECONDS.toMillis(30))
                        }

                    }
                }
                // Drops any player left by an earlier start, so a repeated start does not layer
                // two ringtones.
                releaseMediaPlayer()
                // MediaPlayer.create returns null on failure; then nothing plays, but the
                // notification is still posted.
                mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI)
                mediaPlayer?.let { player ->
                    player.isLooping = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        handler = Handler()
                        playbackAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                        playbackAttributes?.let {
                            // Focus callbacks run on handler. Only a GRANTED result starts
                            // playback, so FAILED or DELAYED leave the player created but silent.
                            val focusRequest = AudioFocusRequest
                                .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                .setAudioAttributes(it)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(
                                    afChangeListener!!,
                                    handler!!
                                )
                                .build()
                            val res = audioManager?.requestAudioFocus(focusRequest)
                            // The ringtone plays once focus is granted, whether or not the device
                            // is locked.
                            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                player.start()
                            }
                        }
                    } else {
                        // Before O the older stream-based request is used, and again only GRANTED
                        // starts the ringtone.
                        val res = audioManager?.requestAudioFocus(
                            afChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        )
                        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            player.start()
                        }
                    }
                }
            } else if (vibrationStatus) {
                vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                // The array alternates wait and vibrate durations in milliseconds, starting with a
                // 0 ms wait. Repeat index 0 loops the whole pattern until cancel is called.
                vibrator?.vibrate(
                    longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150),
                    0
                )
                Logger.e("Service!!", "vibrate mode start")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Defaults for an intent without extras; in that case no notification is built.
        var callerName: String? = ""
        var notificationContent: String? = ""

        var builder: NotificationCompat.Builder? = null
        var bundle: Bundle? = null

        var dataCall: Call? = null

        if (intent != null && intent.extras != null) {
            bundle = intent.extras

            // The title comes from NOTIFICATION_TITLE and falls back to the unknown-user string.
            callerName =
                bundle?.getString(
                    "NOTIFICATION_TITLE",
                    applicationContext.getString(R.string.unknown_user)
                )
            callerName = callerName ?: applicationContext.getString(R.string.unknown_user)

            // The starter stores the Call under "call", while the action intents below forward it
            // to the receiver under EXTRA_CALL_OBJECT.
            dataCall = bundle?.getParcelable("call")

            // Media type 1 gives the incoming-call text, and any other value, or a missing Call,
            // gives the video-call text.
            notificationContent =
                if (dataCall?.mMediaType == 1) getString(R.string.message_call_incoming_call) else getString(
                    R.string.message_call_video_incoming_call
                )


            Logger.d("____dataCall = $dataCall")
        }

        try {
            val acceptIntent =
                Intent(applicationContext, CallNotificationActionReceiver::class.java)
            acceptIntent.putExtra(
                "NOTIFICATION_ACTION_TYPE",
                "NOTIFICATION_ACTION_ACCEPT_CALL"
            )
            acceptIntent.putExtra("NOTIFICATION_ID", NOTIFICATION_ID)
            // The receiver reads the call back from this key to open or stop it.
            acceptIntent.putExtra("EXTRA_CALL_OBJECT", dataCall)
            acceptIntent.action = "NOTIFICATION_ANSWER_CALL_ACTION"
            val declineIntent =
                Intent(applicationContext, CallNotificationActionReceiver::class.java)
            declineIntent.putExtra(
                "NOTIFICATION_ACTION_TYPE",
                "NOTIFICATION_ACTION_DECLINE_CALL"
            )
            declineIntent.putExtra("NOTIFICATION_ID", NOTIFICATION_ID)
            declineIntent.putExtra("EXTRA_CALL_OBJECT", dataCall)
            declineIntent.action = "NOTIFICATION_DECLINE_CALL_ACTION"
            // Used as the full-screen intent; it carries no Call, and the receiver takes no action
            // for its type.
            val dialIntent = Intent(applicationContext, CallNotificationActionReceiver::class.java)
            dialIntent.putExtra(
                "NOTIFICATION_ACTION_TYPE",
                "DIALOG_CALL"
            )
            dialIntent.putExtra("NOTIFICATION_ID", NOTIFICATION_ID)
            dialIntent.action = "NOTIFICATION_DIALOG_CALL_ACTION"
            // Request codes come from NOTIFICATION_ID: 120*10+0 = 1200 for accept, 1201 for
            // decline and 1202 for the dialog. Distinct codes keep the three PendingIntents apart,
            // and FLAG_UPDATE_CURRENT replaces their extras with the newest Call on each start.
            val acceptPendingIntent = PendingIntent.getBroadcast(
                applicationContext, NOTIFICATION_ID * 10 + 0,
                acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            val declinePendingIntent = PendingIntent.getBroadcast(
                applicationContext, NOTIFICATION_ID * 10 + 1,
                declineIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            val dialPendingIntent = PendingIntent.getBroadcast(
                applicationContext, NOTIFICATION_ID * 10 + 2, dialIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            createChannel()
            if (bundle != null) {
                builder = NotificationCompat.Builder(this@CallNotificationService, CHANNEL_ID)
                builder.setContentTitle(callerName)
                builder.setContentText(notificationContent)
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.priority = NotificationCompat.PRIORITY_MAX
                builder.setCategory(null)
                // Decline is added before accept, so it is listed first among the actions.
                builder.addAction(
                    R.drawable.ic_call_decline,
                    getString(R.string.notification_decline_call), declinePendingIntent
                )
                builder.addAction(
                    R.drawable.ic_call_accept,
                    getString(R.string.notification_accept_call), acceptPendingIntent
                )
                builder.setAutoCancel(true)
                // The system may show the full-screen intent prominently, for example over the
                // lock screen; tapping it only reaches the receiver as DIALOG_CALL.
                builder.setFullScreenIntent(dialPendingIntent, true)
            }
            // With no extras there is no call to show, so a sticky restart stops the service
            // instead of ringing without a notification.
            if (builder != null) {
                // Posts the notification under id 120; stopping the service removes it.
                startForeground(NOTIFICATION_ID, builder.build())
            } else {
                stopSelf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A sticky restart delivers a null intent, so the ringtone may start before stopSelf ends
        // the service and onDestroy releases the player.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onPrepared(player: MediaPlayer?) {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Differs from the 121 used by CallingNotificationService, so the two notifications do not
         * replace each other.
         */
        private const val NOTIFICATION_ID = 120
    }
}
