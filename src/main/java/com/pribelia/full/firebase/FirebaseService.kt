/*
 * Handles Firebase Cloud Messaging pushes for chat and calls, and stores refreshed tokens.
 * onMessageReceived reads a JSON string from the "Data" key, parses it into an FcmMessage and
 * branches on its type. Chat messages are written to the local database on a background coroutine
 * and may produce a notification. Secret-chat events and new-user notices are mapped to
 * FcmNotification JSON, and call pushes to Call JSON. Each of these is handed to MessageWorker or
 * CallWorker as one-time WorkManager jobs under the "KEY_DATA" input key. Most branches act only
 * when the current user's id, as a string, appears among the recipients.
 */
package com.pribelia.full.firebase

import android.annotation.SuppressLint
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.worker.call.CallWorker
import com.pribelia.full.worker.message.MessageWorker
import com.pribelia.lite.entity.fcm.FcmMessage
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.fcm.FcmPayload
import com.pribelia.lite.entity.fcm.FcmSecretPayload
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Fcm_Firebase_Call_Mapper
import com.pribelia.lite.mapper.Fcm_Firebase_Mapper
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.MessageRepository
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.repository.secretChat.impl.RealmStatic
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class FirebaseService : Hilt_FirebaseService() {

    @Inject
    lateinit var dbManager: DbManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var fcmFirebaseMapper: Fcm_Firebase_Mapper

    @Inject
    lateinit var fcmFirebaseCallMapper: Fcm_Firebase_Call_Mapper

    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var event: NetAloEvent

    @Inject
    lateinit var socket: IOSocket

    /**
     * Fixed to true, so every guarded Logger.e call runs; setting it false silences all of them
     * except the one in onDeletedMessages.
     */
    private val isShowLog = true

    /**
     * Runs on the calling thread, unlike handleFcmMessage. A payload that fails to parse into
     * FcmSecretPayload is dropped silently.
     */
    private fun handleFcmSecretEvent(fcmPayload: String?, type: String) {
        val fcmMessagePayload = jsonSerializer.asObject(fcmPayload, FcmSecretPayload::class.java)
        fcmMessagePayload?.apply {
            // Overwrites the payload's type with the event name chosen in onMessageReceived, so
            // the mapper below sees that name.
            this.type = type
            // Deletion is enqueued for every receiver; no recipient check is made in this branch.
            if (type == "delete_secret_chat") {
                val notificationMessage = jsonSerializer.asJson(
                    fcmFirebaseMapper.mapToEntity(this), FcmNotification::class.java
                )
                if (isShowLog) {
                    Logger.e("Fcm -> handleFcmDeleteSecretEvent: $notificationMessage")
                }
                // WorkManager raises a backoff below its minimum (10 seconds) to that minimum, so
                // retries still back off. Empty Constraints lets the job run at once, with or
                // without network.
                WorkManager.getInstance(applicationContext)
                    .enqueue(OneTimeWorkRequestBuilder<MessageWorker>().setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS
                    ).setInputData(workDataOf("KEY_DATA" to notificationMessage)).setConstraints(
                        Constraints.Builder().build()
                    ).build())
            } else {
                // A null recipient list counts as not addressed to this user, because null == true
                // is false.
                if (recipientUins?.contains(preferencesHelperImpl.getUserId.toString()) == true) {
                    val notificationMessage = jsonSerializer.asJson(
                        fcmFirebaseMapper.mapToEntity(this), FcmNotification::class.java
                    )
                    if (isShowLog) {
                        Logger.e("Fcm -> handleFcmSecretEvent: $notificationMessage")
                    }
                    WorkManager.getInstance(applicationContext)
                        .enqueue(OneTimeWorkRequestBuilder<MessageWorker>().setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS
                        ).setInputData(workDataOf("KEY_DATA" to notificationMessage)).setConstraints(
                            Constraints.Builder().build()
                        ).build())
                }
            }
        }
    }

    /**
     * Only logs; no resync is started when FCM reports dropped messages.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Logger.e("onDeletedMessages")
    }

    /**
     * Unknown types, a missing "Data" key, or Data that fails to parse all fall through without
     * doing anything.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (isShowLog) Logger.e("Fcm -> onMessageReceived" + remoteMessage.data)

        jsonSerializer?.let { json ->
            remoteMessage.data?.let {
                // Parse the FCM message from the "Data" field
                val fcmMessage = (it["Data"] as? String)?.let { data ->
                    jsonSerializer.asObject(data, FcmMessage::class.java)
                }

                fcmMessage?.let { fcm ->
                    if (isShowLog) Logger.e("Fcm -> fcmMessage::$fcm")
                    when (fcm.type) {
                        "message" -> {
                            // Plain and secret messages share one path; handleFcmMessage decides
                            // on encryption from the message's groupType, not from this type.
                            handleFcmMessage(fcm.payload)
                        }
                        "secret_message" -> {
                            handleFcmMessage(fcm.payload)
                        }
                        "start_secret_chat" -> {
                            // The secret-event types are passed explicitly because
                            // handleFcmSecretEvent writes them into the parsed payload.
                            handleFcmSecretEvent(fcm.payload, "start_secret_chat")
                        }
                        "accept_secret_chat" -> {
                            handleFcmSecretEvent(
                                fcm.payload, "accept_secret_chat"
                            )
                        }
                        "delete_secret_chat" -> {
                            handleFcmSecretEvent(
                                fcm.payload, "delete_secret_chat"
                            )
                        }
                        "register" -> {

                            // While the socket is connected, register notices are dropped, and the
                            // early return leaves onMessageReceived entirely.
                            val fcmPayload = fcm.payload
                            // If socket connect no allow send notification
                            if (socket.isConnect()) return

                            val fcmNewUserPayload = jsonSerializer.asObject(
                                fcmPayload, FcmPayload::class.java
                            )

                            fcmNewUserPayload?.apply {
                                // Allow send notification
                                if (recipientUins?.contains(preferencesHelperImpl.getUserId.toString()) == true) {
                                    // New-user notices use mapToEntityNewUser rather than
                                    // mapToEntity, and are enqueued only for listed recipients.
                                    val notificationMessage = jsonSerializer.asJson(
                                        fcmFirebaseMapper.mapToEntityNewUser(this),
                                        FcmNotification::class.java
                                    )

                                    WorkManager.getInstance(applicationContext).enqueue(
                                        OneTimeWorkRequestBuilder<MessageWorker>().setBackoffCriteria(
                                            BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS
                                        ).setInputData(
                                            workDataOf("KEY_DATA" to notificationMessage)
                                        ).setConstraints(
                                            Constraints.Builder().build()
                                        ).build()
                                    )
                                }
                            }
                        }
                        "call" -> {
                            // One-to-one call pushes nest the call object under a "call" key;
                            // optJSONObject gives null if it is absent, and then nothing happens.
                            val fcmCall = JSONObject(fcm.payload ?: "").optJSONObject("call")
                            fcmCall?.let {
                                val mapper = fcmFirebaseCallMapper.mapFromEntity(it)

                                // The call is forwarded only when the current user's id is among
                                // the call's listId entries.
                                if (mapper.listId.contains(preferencesHelperImpl.getUserId.toString())) {
                                    // If serialising to Call JSON yields null, no CallWorker job
                                    // is enqueued.
                                    jsonSerializer.asJson(mapper, Call::class.java)?.let { fcmCall2 ->
                                        WorkManager.getInstance(applicationContext).enqueue(
                                            OneTimeWorkRequestBuilder<CallWorker>().setBackoffCriteria(
                                                BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS
                                            ).setInputData(workDataOf("KEY_DATA" to fcmCall2)).setConstraints(
                                                Constraints.Builder().build()
                                            ).build()
                                        )
                                    }
                                }
                            }

                        }
                        "groupcall", "invite_groupcall" -> {
                            // Group call payloads hold the call fields at the top level, unlike
                            // the nested "call" case above.
                            val mapper = fcmFirebaseCallMapper.mapFromEntity(
                                JSONObject(fcm.payload ?: "")
                            )

                            // Invites reach users not yet in listId: a match on invitedUin alone
                            // is enough to forward the call.
                            if ((mapper.listId.contains(preferencesHelperImpl.getUserId.toString())
                                            || mapper.invitedUin == preferencesHelperImpl.getUserId.toString()
                                        )
                            ) {
                                jsonSerializer.asJson(mapper, Call::class.java)?.let { fcmCall2 ->
                                    WorkManager.getInstance(applicationContext).enqueue(
                                        OneTimeWorkRequestBuilder<CallWorker>().setBackoffCriteria(
                                            BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS
                                        ).setInputData(workDataOf("KEY_DATA" to fcmCall2)).setConstraints(
                                            Constraints.Builder().build()
                                        ).build()
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Only stores the token in preferences; the log line leaves out the token value.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        preferencesHelperImpl?.let {
            it.fcmToken = newToken
            if (isShowLog) Logger.e("Fcm -> New token received")
        }
    }

    @SuppressLint("LogNotTimber")
    private fun handleFcmMessage(fcmPayload: String?) {
        // Database work runs in a new IO scope that nothing cancels, so it continues after
        // onMessageReceived has returned.
        CoroutineScope(Dispatchers.IO).launch {
            val fcmMessagePayload = jsonSerializer.asObject(fcmPayload, FcmPayload::class.java)

            fcmMessagePayload?.apply {
                // Send notification to recipients only
                if (recipientUins?.contains(preferencesHelperImpl.getUserId.toString()) != true) {
                    // Messages not addressed to the current user are neither stored nor notified.
                    return@launch
                }

                val mapper = toMessage()
                // Encryption is set from groupType: 1 means encrypted, and any other value means
                // plain.
                mapper.isEncrypted = mapper.groupType == 1L
                if (mapper.isEncrypted) {
                    // Init Secret Realm
                    RealmStatic.init(dbManager)
                    // The secret store and keys are set up before the message is mapped and
                    // inserted below, and only for encrypted messages.
                    ChatSecretUtils.loadKeyAndInit(preferencesHelperImpl)
                }

                if (isShowLog) Logger.e("Fcm -> handleMessage 2: ${mapper.attachments}")
                // The same payload is mapped twice: once into a database row here, and once into
                // notification fields on the next line.
                val serverMessage = messageRepository.mapMessageSKToDb(mapper)
                val resultMapper = fcmFirebaseMapper.mapToEntity(this)

                // Insert Message to DB
                messageRepository.insertLatestMessage(serverMessage, true)
                // The message is stored whether or not a notification follows.
                if (isShowLog) Logger.e("Fcm -> handleFcmMessage: $resultMapper")

                // Check isMute and AppState
                val isSendNotification = if (resultMapper.messageType != 16) {
                    // messageType 16 never notifies, and a muted group never notifies. In the
                    // background, everything else notifies. In the foreground, the user's own
                    // messages are skipped. Example: screen BASE_CHAT_FRAGMENT with activeGroup
                    // "42" and a message for group 42 gives false. The same screen with a message
                    // for group 43 gives true.
                    if(!dbManager.checkIsMute(resultMapper.group_id.toString())){ // If Group Chat is muted -> return false
                        if (AppUtils.isAppBackground(applicationContext)) {
                            true
                        } else {
                            // The sender is compared to the user id directly, without the string
                            // conversion used for the recipient checks.
                            if (resultMapper.mSenderUin == preferencesHelperImpl.getUserId) {
                                false
                            } else {
                                // No notification when the chat is already on screen
                                when {
                                    // The chat screen suppresses notices only for the group it
                                    // currently shows.
                                    NetAloSDK.fragmentDisplay ==
                                            "BASE_CHAT_FRAGMENT" -> {
                                        NetAloSDK.activeGroup != resultMapper.group_id.toString()
                                    }

                                    // While the group screen is shown, no message produces a
                                    // notification.
                                    NetAloSDK.fragmentDisplay == "GROUP_FRAGMENT" -> false
                                    else -> true
                                }
                            }
                        }
                    } else false
                } else false

                // isCallSuccess being null or false counts as not a call, so only true skips the
                // MessageWorker job.
                if (isSendNotification) {
                    // If call => no need send Fcm
                    if (resultMapper.isCallSuccess != true) {
                        val fcm = jsonSerializer.asJson(resultMapper, FcmNotification::class.java)
                        WorkManager.getInstance(applicationContext).enqueue(
                            OneTimeWorkRequestBuilder<MessageWorker>().setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS
                            ).setInputData(workDataOf("KEY_DATA" to fcm)).setConstraints(
                                Constraints.Builder().build()
                            ).build()
                        )
                    }
                }
            }
        }
    }
}
