/*
 * Keeps an ongoing-call notification in the foreground, titled with the caller and counting up the
 * time spent in the call. onStartCommand reads the caller, the call type and the start time from
 * extras under the companion's keys. It registers the channel on Android O and up, then starts the
 * foreground notification under id 121, apart from the incoming-call service's 120. Tapping the
 * notification opens NetAloActivity.
 */
package com.pribelia.full.ui.main.calling

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.pribelia.full.R
import com.pribelia.full.ui.sdk.NetAloActivity

import java.util.Objects

class CallingNotificationService : Service() {

    companion object {
        const val NOTIFICATION_ID = 121
        const val CHANNEL_ID = "Calling Channel"
        const val CHANNEL_NAME = "Calling Channel"
        /**
         * These are the extra keys the starter must use; missing values fall back to the
         * unknown-user string, "Audio" and 0.
         */
        const val CALLER = "CALLER"
        const val CALL_TYPE = "CALL_TYPE"
        const val CALL_TIME = "CALL_TIME"
    }


    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // With no extras the service posts nothing and simply returns START_STICKY.
        if (intent != null && intent.extras != null) {

            val bundle = intent.extras

            val caller = bundle?.getString(
                CALLER,
                applicationContext.getString(R.string.unknown_user)
            ) ?: applicationContext.getString(R.string.unknown_user)

            val callType = bundle?.getString(CALL_TYPE, "Audio") ?: "Audio"

            // setWhen takes wall-clock milliseconds, so the default of 0 makes the chronometer
            // count from the epoch.
            val callTime = bundle?.getLong(CALL_TIME, 0L) ?: 0L


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationChannel.description = "Calling Notifications"
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    val notificationManager =
                        applicationContext.getSystemService(NotificationManager::class.java)
                    Objects.requireNonNull(notificationManager)
                    notificationManager.createNotificationChannel(notificationChannel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
            val intentActivity = PendingIntent.getActivity(
                this,
                0,
                Intent(this, NetAloActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )


            val builder = NotificationCompat.Builder(this, CHANNEL_ID).also {
                it.setContentTitle(caller)
                // With the default type this reads "Audio In Call ...".
                it.setContentText("$callType In Call ...")
                it.setSmallIcon(R.drawable.ic_notification)
                it.priority = NotificationCompat.PRIORITY_HIGH
                it.setCategory(null)
                it.setAutoCancel(true)
                it.setFullScreenIntent(intentActivity, true)
                // Makes the notification count up from the setWhen time instead of showing a fixed
                // timestamp.
                it.setUsesChronometer(true)
                it.setWhen(callTime)
                it.setShowWhen(true)
            }

            val notification = builder.build()
            startForeground(NOTIFICATION_ID, notification)

        }

        return START_STICKY

    }


}
