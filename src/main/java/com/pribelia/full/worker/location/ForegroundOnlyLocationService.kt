/*
 * Runs a foreground service that receives high-accuracy location fixes while started and pushes
 * each fix to the stored live-location messages that are still active. onStartCommand posts the
 * ongoing notification and subscribes the callback built in onCreate. Each fix is passed to
 * netAloEvent, turned into one UpdateLiveLocationRequest per qualifying message, and sent in one
 * batch over the socket. When no message qualifies, the service stops itself, and onDestroy then
 * unsubscribes the callback and removes the notification.
 */
package com.pribelia.full.worker.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.full.R
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.socket.request.UpdateLiveLocationRequest
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForegroundOnlyLocationService : Hilt_ForegroundOnlyLocationService() {

    companion object {
        private const val TAG = "LocationService"
        private const val NOTIFICATION_CHANNEL_ID = "galo_live_location_channel"
        /**
         * startForeground and stopForeground act on this one id, so repeated start commands
         * replace the same notification instead of adding new ones.
         */
        private const val NOTIFICATION_ID = 2021
    }

    @Inject
    lateinit var socketRepository: SocketRepository

    @Inject
    lateinit var netAloEvent: NetAloEvent

    @Inject
    lateinit var themeHelperImpl: ThemeHelperImpl

    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    /**
     * These four are set only in onCreate, so onStartCommand and onDestroy depend on onCreate
     * having run first.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var notificationManager: NotificationManager
    private lateinit var locationCallback: LocationCallback

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate()")
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest().apply {
            // Fixes arrive only after the device moves at least 100 metres, so a phone standing
            // still sends nothing over the socket.
            smallestDisplacement = 100f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                Log.e(TAG, "requestLocationUpdate==${locationResult?.lastLocation}")
                val newLocation = locationResult?.lastLocation
                if (newLocation != null) {
                    // The raw fix goes to netAloEvent before any filtering, so listeners receive
                    // it even when this same fix ends with stopSelf.
                    netAloEvent.send(newLocation)
                    val latitude = newLocation.latitude
                    val longitude = newLocation.longitude

                    val updateLiveLocationRequests = mutableListOf<UpdateLiveLocationRequest>()

                    // Keep live locations that are still running, or expired ones not marked with status 2
                    preferencesHelperImpl.messagesLiveLocation?.filter {
                        // A missing or non-numeric endTimeLocation reaches the expiry check as
                        // null. An expired message whose status is null still passes the filter,
                        // because null != 2.
                        val isExpired = AppUtils.checkLiveLocationIsExpired(
                            it.attachment?.liveLocation?.endTimeLocation?.toLongOrNull()
                        )
                        (isExpired && it.attachment?.liveLocation?.statusLiveLocation != 2) || !isExpired
                    }?.forEach {
                        val id = it.id
                        val groupId = it.groupId
                        // Messages without an id or groupId are skipped. If every message lacks
                        // one, the list stays empty and the service stops.
                        if (id != null && groupId != null) {
                            updateLiveLocationRequests.add(
                                UpdateLiveLocationRequest(
                                    id,
                                    groupId,
                                    0,
                                    latitude.toString(),
                                    longitude.toString()
                                )
                            )
                        }
                    }
                    // All requests go out in one call. An empty list means no live share remains,
                    // so the service stops itself, which leads to onDestroy.
                    if (updateLiveLocationRequests.isNotEmpty()) {
                        socketRepository.getIOSocket.updateMultiLiveLocation(
                            updateLiveLocationRequests
                        )
                    } else {
                        stopSelf()
                    }
                } else {
                    Log.d(TAG, "Location missing in callback.")
                }
            }
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "unsubscribeToLocationUpdates()")

        try {
            // Removal completes asynchronously, so the listener may run after onDestroy has
            // returned; its result only affects the log and the stopSelf call.
            val removeTask = fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            removeTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Location Callback removed.")
                    stopSelf()
                } else {
                    Log.d(TAG, "Failed to remove Location Callback.")
                }
            }
        } catch (ex: SecurityException) {
            Log.e(TAG, "Lost location permissions. Couldn't remove updates. $ex")
        }

        // true also removes the notification posted in onStartCommand.
        stopForeground(true)
        Log.d(TAG, "onDestroy()")
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d(TAG, "generateNotification()")
        val title = StringUtils.getString(R.string.str_live_trip_title)
        val description = StringUtils.getString(R.string.str_live_trip_description)
        // Channels exist only from Android O onward. Each start command creates the channel again
        // with the same id, which updates it rather than adding a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                title,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(title)
        builder.setContentText(description)
        builder.setOngoing(true)
        builder.setAutoCancel(true)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.priority = NotificationCompat.PRIORITY_MAX
        // The service is promoted to the foreground before updates are requested, on every start
        // command.
        startForeground(NOTIFICATION_ID, builder.build())

        try {
            // myLooper() is the main looper here, since onStartCommand runs on the main thread, so
            // onLocationResult is delivered there too.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        } catch (ex: SecurityException) {
            Log.e(TAG, "Lost location permissions. Couldn't remove updates. $ex")
        }
        // If the process is killed, the system does not recreate the service; sharing resumes only
        // when the service is started again.
        return START_NOT_STICKY
    }
}
