/*
 * Runs a foreground worker that, when the GPS provider is enabled, registers a callback with
 * LocationTrackerHelper so that later location fixes are broadcast through NetAloEvent and sent
 * over the socket as batched live-location updates for stored messages. The worker first promotes
 * itself to the foreground with an ongoing notification, then checks GPS and either registers the
 * callback or fails. The stored messages are read from preferences on each fix, so changes there
 * apply from the next update.
 */
package com.pribelia.full.worker.location

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.HandlerThread
import android.provider.Settings
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.await
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.firebase.LocationTrackerHelper
import com.pribelia.full.firebase.SensorDataUpdateCallback
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.socket.request.UpdateLiveLocationRequest
import com.pribelia.lite.util.AppUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Context and WorkerParameters are supplied by WorkManager through assisted injection, while Hilt
 * provides the other constructor values.
 */
@HiltWorker
class UpdateLocationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val themeHelperImpl: ThemeHelperImpl,
    private val socketRepository: SocketRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    val netAloEvent: NetAloEvent

) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val title = applicationContext.getString(R.string.str_live_trip_title)
        val config = NotificationUtils.ChannelConfig("101", title, 1).apply {
            setDescription(applicationContext.getString(R.string.str_live_trip_description))
        }

        // The builder lambda sets an ongoing notification whose ticker and text are both the
        // title, tinted with the theme's main color.
        val notification = NotificationUtils.getNotification(config) {
            it.setSmallIcon(R.drawable.ic_notification)
                .setColor(themeHelperImpl.getMainColor())
                .setTicker(title)
                .setContentText(title)
                .setOngoing(true)

            it.build()
        }
        val foregroundInfo = ForegroundInfo(101, notification)
        // await suspends until the foreground request completes, so the notification is in place
        // before any location work starts.
        setForegroundAsync(foregroundInfo).await()

        val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The thread is started and its looper fetched, then quit, since nothing in this method
            // passes it on.
            val handlerThread = HandlerThread("LocationHandlerThread")
            handlerThread.start()
            handlerThread.looper
            handlerThread.quitSafely()
            val updateListener: SensorDataUpdateCallback<Location> = object : SensorDataUpdateCallback<Location> {
                // Each fix is logged and broadcast through NetAloEvent before the socket batch is
                // built, so listeners of that event get every fix, even when no request is sent.
                override fun onUpdate(data: Location) {
                    val location = data
                    Log.e("location", "requestLocationUpdate==$location")
                    netAloEvent.send(location)
                    // The list is rebuilt on every fix; each request carries the message id, the
                    // group id, 0, and the coordinates as decimal strings.
                    val list: MutableList<UpdateLiveLocationRequest> = ArrayList()
                    val messages = preferencesHelperImpl.messagesLiveLocation
                    // A null preference value leaves the list empty. Messages with a null id or
                    // groupId are dropped by the let chains, so three stored messages, one expired
                    // with status 2 and one lacking a groupId, yield a single request.
                    if (messages != null) {
                        // Skip only messages whose live location has expired and whose status is 2
                        messages.filter { message ->
                            !AppUtils.checkLiveLocationIsExpired(message.attachment?.liveLocation?.endTimeLocation?.toLongOrNull())
                                    || message.attachment?.liveLocation?.statusLiveLocation != 2
                        }.map { message ->
                            message.id?.let { messageId ->
                                message.groupId?.let { groupId ->
                                    list.add(
                                        UpdateLiveLocationRequest(
                                            messageId,
                                            groupId,
                                            0,
                                            location.latitude.toString(),
                                            location.longitude.toString()
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Nothing is sent over the socket when no message qualifies.
                    if (list.isNotEmpty()) {
                        socketRepository.getIOSocket.updateMultiLiveLocation(list)
                    }
                }
            }
            // Registration is the only link to later fixes; doWork does not wait for a fix before
            // returning.
            LocationTrackerHelper.setOnChangeListener(updateListener)
        } else {
            // With GPS off, no listener is registered; the location settings screen is opened
            // (Android 10 and later block this from the background) and the worker fails.
            val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            Utils.getApp().startActivity(myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return Result.failure()
        }

        Logger.e("requestLocationUpdate==")
        // Success is reported once the callback is registered, whether or not any location has
        // arrived.
        return Result.success()
    }
}
