/*
 * Reads a serialized Call from the work input and shows it once, either by opening the call UI or
 * by starting a foreground notification service. doWork drops calls whose ids match the last
 * handled call, and one-to-one calls that are too old. It connects the socket if needed and then
 * hands the call to checkConditionShowNotification. That method records the call as handled, asks
 * the server whether a group call is still active, and then calls processShowNotification, which
 * picks the display path.
 */
package com.pribelia.full.worker.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.ui.main.calling.CallNotificationService
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.socket.request.GroupCallStatusRequest
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.CallbackResult

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.Calendar

import kotlinx.coroutines.ObsoleteCoroutinesApi

@HiltWorker
class CallWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val socketRepository: SocketRepository,
    private val groupRepository: GroupRepository,
    private val jsonSerializer: JsonSerializer,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val themeHelperImpl: ThemeHelperImpl
) :
    CoroutineWorker(context, workerParameters) {

    /**
     * A null parse result makes let skip, so a bad or missing payload still returns success. Only
     * an exception thrown inside this block returns failure, and that exception is also recorded
     * in Crashlytics.
     */
    override suspend fun doWork(): Result {
        return try {
            jsonSerializer.asObject(
                inputData.getString("KEY_DATA"),
                Call::class.java
            )?.let { call ->

                Logger.e("CallWorker=$call")
                Logger.e("CallWorker=${socketRepository.isConnect()}")

                // Skip calls that were already handled by the previous run
                val isChangCallWorker =
                    preferencesHelperImpl.latestCallWorker?.let { callWorker ->
                        (((callWorker.groupCallId?.toLongOrNull() ?: 0L) <= 0L || callWorker.groupCallId != call.groupCallId)
                                && ((callWorker.callId?.toLongOrNull() ?: 0L) <= 0L || callWorker.callId != call.callId))
                    } ?: true

                // return@let leaves only the lambda, so skipped calls still reach Result.success.
                if (!isChangCallWorker) return@let
                // Ignore one-to-one calls started more than 30 seconds ago
                if (call.groupCallId.isNullOrEmpty()) {
                    // Both values are compared in seconds. For example, a call started at 1000 and
                    // checked at 1031 gives 31 > 30 and is dropped, and a missing or non-numeric
                    // start time becomes 0, so the call is always dropped.
                    val currentTime = Calendar.getInstance().timeInMillis / 1000
                    if (currentTime - (call.mStartedAt?.toLongOrNull()
                            ?: 0L) > 30L
                    ) {
                        return@let
                    }
                }

                if (!socketRepository.isConnect()) {
                    socketRepository.connectSocket {
                        // The connect callback result is cast to Boolean, and the notification
                        // path runs only when it is true.
                        if (it as Boolean) {
                            checkConditionShowNotification(call)
                        }
                    }
                } else {
                    checkConditionShowNotification(call)
                }
            }
            Result.success()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("qqq", "!! exception.message:" + e.message)
            Result.failure()
        }
    }

    @ObsoleteCoroutinesApi
    private fun checkConditionShowNotification(call: Call) {
        // Saving the call before any check means a later run with the same positive ids is
        // skipped, even if this attempt shows nothing.
        preferencesHelperImpl.latestCallWorker = call
        if (!call.groupCallId.isNullOrEmpty()) {
            // A group call is shown only if the server confirms its status as true, and error
            // replies are ignored.
            socketRepository.getIOSocket.checkGroupCallStatus(
                GroupCallStatusRequest(
                    call.groupId,
                    call.messageId
                ), object : CallbackResult<Boolean> {
                    override fun callBackSuccess(result: Boolean) {
                        if (result) {
                            processShowNotification(call)
                        }
                    }

                    override fun callBackError(error: String?) {
                    }
                }
            )
        } else {
            processShowNotification(call)
        }
    }

    private fun processShowNotification(call: Call) {
        // The in-app call screen opens directly only when overlay drawing is allowed and
        // invitedUin is empty. Otherwise the notification service is used, and only if invitedUin
        // is set or the app is in the background, so a foreground app without overlay permission
        // shows nothing.
        if (Settings.canDrawOverlays(applicationContext) && call.invitedUin.isNullOrEmpty()) {
            NetAloSDK.openNetAlo(applicationContext, null, call, true)
        } else {
            if (!call.invitedUin.isNullOrEmpty() || AppUtils.isAppBackground(applicationContext)) {
                val intent = Intent(applicationContext, CallNotificationService::class.java)
                // Group calls are titled with the group name and one-to-one calls with the
                // caller's name, and a fixed string is used when the lookup finds nothing.
                val title: String = if (!call.groupCallId.isNullOrEmpty()) {
                    groupRepository.getGroupDbById(call.groupId)?.getDisplayName
                        ?: applicationContext.getString(R.string.group_call)
                } else {
                    call.mCallerUin?.toLongOrNull()?.let { groupRepository.getUserById(it) }?.getDisplayName
                        ?: applicationContext.getString(R.string.unknown_user)
                }

                val bundle = Bundle()

                bundle.putString("NOTIFICATION_TITLE", title)
                bundle.putParcelable("call", call)
                intent.putExtras(bundle)

                ContextCompat.startForegroundService(applicationContext, intent)
            }
        }
    }
}
