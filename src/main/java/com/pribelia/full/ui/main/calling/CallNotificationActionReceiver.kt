/*
 * Handles the buttons and the full-screen tap of the incoming-call notification that
 * CallNotificationService builds. The action type and the Call arrive in the intent extras. Accept
 * opens the app with the call, and the full-screen "DIALOG_CALL" tap changes nothing. Any other
 * type ends the call by sending a StopCallRequest through the injected SocketRepository.
 */
package com.pribelia.full.ui.main.calling

import android.content.Context
import android.content.Intent
import android.os.Build

import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.socket.request.StopCallRequest

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CallNotificationActionReceiver : Hilt_CallNotificationActionReceiver() {

    @Inject
    lateinit var repository: SocketRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must come first because the generated Hilt parent injects repository here, and the
        // stop-call branch below reads it.
        super.onReceive(context, intent)
        if (intent != null && intent.extras != null) {
            val type = intent.getStringExtra("NOTIFICATION_ACTION_TYPE")
            // Null for the full-screen intent, because the service builds that intent without
            // EXTRA_CALL_OBJECT.
            val call = intent.getParcelableExtra<Call>("EXTRA_CALL_OBJECT")
            // An empty or missing type skips every action below but still reaches the cleanup
            // block after the when.
            if (type != null && type != "") {
                if (context != null) {
                    when (type) {
                        "NOTIFICATION_ACTION_ACCEPT_CALL" -> {
                            NetAloSDK.openNetAlo(context, null, call, true)
                        }

                        "DIALOG_CALL" -> {
                            // Do nothing
                        }
                        else -> {
                            // Every type that is neither accept nor DIALOG_CALL lands here,
                            // including NOTIFICATION_ACTION_DECLINE_CALL from the decline button.
                            context.stopService(
                                Intent(
                                    context,
                                    CallNotificationService::class.java
                                )
                            )
                            // The broadcast that closes the notification shade is only sent below
                            // Android 12 (S).
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                val closeIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                                context.sendBroadcast(closeIntent)
                            }
                            // If the intent carried no Call, groupId and callId both go into the
                            // request as null.
                            val groupId = call?.groupId
                            val callId = call?.callId
                            val userId = repository.getUserId
                            val obj =
                                StopCallRequest(groupId, callId, userId)
                            repository.getIOSocket.stopCall(obj)
                        }
                    }
                }
            }
            // Runs for every intent with extras except "DIALOG_CALL", including accept, so the
            // ringing service is stopped and the shade closed after any other action.
            if (type != "DIALOG_CALL") {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    val closeIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    context?.sendBroadcast(closeIntent)
                }
                context?.stopService(
                    Intent(
                        context,
                        CallNotificationService::class.java
                    )
                )
            }
        }
    }
}
