/*
 * Turns call events from a flow into either stopping the call notification or handing a Call to
 * core.callWorker. The stop marker closes system dialogs on older Android versions and then stops
 * CallNotificationService. An InviteGroupCall for the current user is mapped together with its
 * sender's user record. A JoinGroupCall becomes a Call built field by field from the event. Values
 * are handled one at a time on the collecting coroutine.
 */
package com.pribelia.full.ui.sdk

import android.app.Application
import android.content.Intent
import android.os.Build
import com.pribelia.full.ui.main.calling.CallNotificationService
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.InviteGroupCall
import com.pribelia.lite.entity.socket.JoinGroupCall
import kotlinx.coroutines.flow.FlowCollector

/**
 * Types other than the stop marker, InviteGroupCall and JoinGroupCall are ignored.
 */
class CallEventCollector(
    private val context: Application,
    private val core: NetAloSdkCore
) : FlowCollector<Any> {
    override suspend fun emit(it: Any) {
        // Matched by string form, so any emitted object whose toString equals this marker stops
        // the call notification.
        if (it.toString() == "NOTIFICATION_STOP_CALL") {
            // Xử lý tắt thông báo cuộc gọi hoặc dịch vụ gọi nếu cần
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Sent only below Android 12 (S), where apps may still broadcast this action.
                val closeIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                context.sendBroadcast(closeIntent)
            }
            val notificationServiceIntent = Intent(
                context, CallNotificationService::class.java
            )
            // Stopping a service that is not running has no effect, so the marker can arrive more
            // than once.
            context.stopService(notificationServiceIntent)
        } else if (it is InviteGroupCall) {
            // Only invites addressed to the current user start a call, and invites for others are
            // dropped.
            if (it.inviteUid == core.getPreferences.getUserId.toString())
                // A null senderUid drops the invite; a sender id that is not a number is looked up
                // as user 0.
                it.senderUid?.let { senderUid ->
                    core.groupRepository.getUserById(senderUid.toLongOrNull() ?: 0)
                        .let { user ->
                            core.callWorker(
                                Call::class.java, core.inviteGroupCallToCallMapper.mapInviteGroupToCall(
                                    it, user
                                )
                            )
                        }
                }
        } else if (it is JoinGroupCall) {
            // callId falls back to "0" when messageId is null, the creator's uin fills both caller
            // and sender, and the participant lists start empty.
            core.callWorker(
                Call::class.java,
                Call(
                    groupCallId = it.groupCallId,
                    messageId = it.messageId,
                    callId = it.messageId ?: "0",
                    mCallStatus = 0,
                    groupId = it.groupId ?: "O",
                    mCallerUin = it.creatorUin.toString(),
                    listId = emptyList(),
                    listPartnerId = emptyList(),
                    mStartedAt = null,
                    mStoppedAt = null,
                    accepted_at = null,
                    groupName = null,
                    groupAvatar = null,
                    groupType = null,
                    senderName = null,
                    senderAvatar = null,
                    senderUin = it.creatorUin.toString()
                )
            )
        }
    }
}
