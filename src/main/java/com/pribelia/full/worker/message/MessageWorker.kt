/*
 * Turns a serialized FcmNotification payload from the worker's input data into a chat
 * notification. doWork parses the payload and picks a NeGroup for it. Types 1 and 2 get a group
 * built from the payload, type 3 removes its group first, and type 5 or a group missing from the
 * database is fetched from the server through updateGroupToDB. doWork then hands both objects to
 * checkNotification. checkNotification loads the avatar and, in the loader's callback, picks the
 * tap intent, colour and channel. It then posts either a first notification or, when one with the
 * same group id is already showing, a rebuilt one that lists the unread messages. Several steps
 * run in separate IO coroutine scopes that are never awaited, so doWork can report success before
 * the notification is posted.
 */
package com.pribelia.full.worker.message

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.hilt.work.HiltWorker
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.imageloader.loadAvatarNotification
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.bgColors
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Fcm_Local_Mapper
import com.pribelia.lite.mapper.Group_DB_UI_Mapper
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.CallbackResult
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WorkManager supplies the context and parameters through assisted injection, and Hilt supplies
 * the other dependencies. The repositories are used both on the worker's coroutine and inside the
 * IO scopes launched below.
 */
@HiltWorker
class MessageWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val groupDbUiMapper: Group_DB_UI_Mapper,
    private val jsonSerializer: JsonSerializer,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    internal val groupRepository: GroupRepository,
    internal val themeHelperImpl: ThemeHelperImpl,
    internal val fcmLocalMapper: Fcm_Local_Mapper
) : CoroutineWorker(context, workerParameters) {

    /**
     * Used only to read active notifications, both for the channel check and for the duplicate
     * check. Posting goes through NotificationManagerCompat.
     */
    private val notificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Every notification goes to the single channel KEY_NETALO_CHANNEL_NOTIFICATION and shares one
     * group key, so the system can bundle notifications from different chats.
     */
    companion object {

        /**
         * Shown to the user as the channel name.
         */
        const val KEY_CHANNEL_CATEGORY_NAME_NOTIFICATION = "Messenger"
        /**
         * Used only as the channel description text, not as a channel id.
         */
        const val KEY_CHANNEL_NOTIFICATION = "GROUP_CHANNEL"
        /**
         * The channel id used both when creating the channel and by both notification builders;
         * the three must match.
         */
        const val KEY_NETALO_CHANNEL_NOTIFICATION = "NETALO_GROUP_CHANNEL"
        const val KEY_GROUP_NOTIFICATION = "GROUP_NOTIFICATION"
        /**
         * Passed as the size argument when loading each sender's avatar in the expanded view.
         */
        const val ICON_SIZE = 150
    }

    /**
     * Deep-links into chatFragment of nav_main hosted by NetAloActivity, putting the NeGroup in
     * the argument bundle under the key "neGroup". bundleOf accepts only types a Bundle can hold,
     * so NeGroup must be one of them.
     */
    private fun gotoChat(neGroup: NeGroup): PendingIntent? {
        val pendingIntent =
            NavDeepLinkBuilder(applicationContext).setComponentName(NetAloActivity::class.java)
                .setGraph(R.navigation.nav_main).setDestination(R.id.chatFragment)
                .setArguments(bundleOf("neGroup" to neGroup)).createPendingIntent()
        // Types 1 and 2, any unknown type, and type 2 when its group is found all share this
        // intent.
        return pendingIntent
    }

    /**
     * Returns as soon as the avatar load starts. Everything from the tap intent to notify happens
     * later, inside the loader callback. Callers launched from IO scopes therefore finish before
     * the notification exists.
     */
    internal fun checkNotification(fcmNotification: FcmNotification, neGroup: NeGroup) {
        // Only the group's last message is checked, not the message from the payload.
        val message = neGroup.lastMessage
        // A last message of type 6 that carries a callGroup attachment is suppressed only when the
        // invited id string contains the current user's id. For example, with user id 42 and
        // invited ids "42,77", no notification is posted. Otherwise processing continues.
        if (message != null && message.type == 6 && message.attachment?.callGroup.isNotNull()) {
            if (fcmNotification.invitedGroupCallId?.contains(preferencesHelperImpl.getUserId.toString()) == true) {
                return
            }
        }
        // Copies the payload flag onto the group so it travels with the group in the chat
        // deep-link bundle.
        neGroup.fcm = fcmNotification.isFcm
        // The callback receives a bitmap or null. On null, a text avatar is drawn from the
        // notification title, the avatar palette and the theme's main colour. The fallback itself
        // may also return null, which is handled when the views are filled.
        applicationContext.loadAvatarNotification(
            data = fcmNotification.getDisplayAvatar,
            callback = { drawable ->
                val bitmap = drawable?.takeIf { it.isNotNull() } ?: AppUtils.createTextAvatarNotification(
                    avatarColors(),
                    fcmNotification.title,
                    applicationContext,
                    themeHelperImpl.getMainColor()
                )
                EndPoint.URL_CDN = preferencesHelperImpl.setting?.cdnEndpoint
                    ?: "https://api.messenger.example"



                val pendingIntent = when (fcmNotification.type) {
                    // The tap intent is chosen by notification type. The when yields null only in
                    // the type 2 branches that have no group id, no secret or no stored group. A
                    // null content intent leaves the notification with no tap action.
                    1 -> {
                        gotoChat(neGroup)
                    }
                    // Before the intent is built, the secret is recorded in
                    // ChatSecretUtils.secretAcceptHashMap under the group id. This happens even
                    // when the group is not stored locally.
                    2 -> {
                        val groupId = neGroup.id
                        if (groupId != null) {
                            val secret = fcmNotification.secret
                            if (secret != null) {
                                ChatSecretUtils.secretAcceptHashMap[groupId] =
                                    secret
                                // let returns gotoChat's intent only when the group exists in the
                                // database. Otherwise the whole branch yields null.
                                groupRepository.getGroupDbById(groupId)?.let {
                                    // Message deletion runs in its own coroutine and is not
                                    // awaited. The secret update and the intent below proceed
                                    // without waiting for it.
                                    val coroutineScope = CoroutineScope(Dispatchers.IO)
                                    coroutineScope.launch {
                                        groupRepository.deleteMessage(
                                            groupId = groupId
                                        )
                                    }
                                    // The entity saved with the new secret no longer points at a
                                    // last message, in line with its messages being deleted.
                                    it.groupLastMessageId = null
                                    groupRepository.updateSecretGroup(
                                        group = it,
                                        secret = secret
                                    )
                                    gotoChat(neGroup)
                                }
                            } else null
                        } else null
                    }
                    // Opens the group list destination with no arguments, so the NeGroup passed in
                    // is not used here.
                    3 -> {
                        val pendingIntent =
                            NavDeepLinkBuilder(
                                applicationContext
                            ).setComponentName(NetAloActivity::class.java)
                                .setGraph(R.navigation.nav_main).setDestination(R.id.groupFragment)
                                .createPendingIntent()
                        pendingIntent
                    }
                    // The whole payload goes to NetAloActivity as an extra. Request code 0 with
                    // FLAG_UPDATE_CURRENT means every type 6 notification shares one
                    // PendingIntent, and the latest payload's extras replace the earlier ones.
                    6 -> {
                        val intent = Intent(applicationContext, NetAloActivity::class.java)
                        intent.putExtra("EXTRA_INVITE_GROUP_CALL_OBJECT", fcmNotification)
                        val pendingIntent = PendingIntent.getActivity(
                            applicationContext,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        pendingIntent
                    }
                    else -> {
                        // Any type not listed, including 5, opens the chat for the given group.
                        gotoChat(neGroup)
                    }
                }
                var notificationColor: Int
                var notificationIcon: Int
                val sosCommand = StringUtils.getString(R.string.sos_message_check)
                if (fcmNotification.content.endsWith(sosCommand)) {
                    // Content ending with the sos_message_check string gets the red colour and the
                    // SOS icon. Any other content gets the theme's main colour and the normal
                    // icon. The check is a plain suffix match on the raw content.
                    notificationColor = ContextCompat.getColor(
                        applicationContext,
                        R.color.colorRed
                    )
                    notificationIcon = R.drawable.ic_notification_sos
                } else {
                    notificationColor = getThemeColor(
                        themeHelperImpl.getMainColor()
                    )
                    notificationIcon = R.drawable.ic_notification
                }
                val notificationManagerCompat =
                    NotificationManagerCompat.from(applicationContext)
                val remoteViews = RemoteViews(
                    applicationContext.packageName,
                    R.layout.notification_chat_small
                )
                if (bitmap != null) {
                    // A mutable ARGB_8888 copy is handed to the view, so the view holds its own
                    // bitmap instead of the one returned by the loader. With a null bitmap the
                    // layout's default image stays.
                    remoteViews.setImageViewBitmap(R.id.ivAvatar, bitmap.copy(Bitmap.Config.ARGB_8888, true))
                }

                remoteViews.setTextViewText(R.id.tvTitle, fcmNotification.title)
                remoteViews.setTextViewText(R.id.tvMessage, fcmNotification.content)

                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later, an existing channel with this id is deleted when
                    // none of its notifications is shown, and then created again here.
                    val getChannelOld =
                        NotificationManagerCompat.from(Utils.getApp()).getNotificationChannel(
                            KEY_NETALO_CHANNEL_NOTIFICATION
                        )
                    // The channel is deleted only when it exists and none of the active
                    // notifications uses it. This avoids deleting the channel while its
                    // notifications are on screen.
                    if (getChannelOld != null && notificationManager.activeNotifications.none {
                            it.notification.channelId == KEY_NETALO_CHANNEL_NOTIFICATION
                        }) {
                        // Uses the Utils application context, while creation below uses the
                        // worker's context. Both address the same app's channels.
                        NotificationManagerCompat.from(Utils.getApp()).deleteNotificationChannel(
                            KEY_NETALO_CHANNEL_NOTIFICATION
                        )
                    }

                    // The channel uses default importance, the default notification sound with
                    // default audio attributes, and a badge. Creating a channel that already
                    // exists does not change its importance or sound, so these settings take
                    // effect only when the channel has just been created, including after the
                    // deletion above.
                    val channelNew = NotificationChannelCompat.Builder(
                        KEY_NETALO_CHANNEL_NOTIFICATION,
                        NotificationManagerCompat.IMPORTANCE_DEFAULT.toInt()
                    )
                        .setName(KEY_CHANNEL_CATEGORY_NAME_NOTIFICATION)
                        .setDescription(KEY_CHANNEL_NOTIFICATION)
                        .setSound(defaultSoundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        .setShowBadge(true)
                        .build()
                    // Must run before notify, because on Android O and later a notification posted
                    // to a channel that does not exist is not shown.
                    NotificationManagerCompat.from(
                        applicationContext
                    ).createNotificationChannel(channelNew)
                }
                val notification: Notification
                val notificationId = fcmNotification.group_id.toInt()

                val checkNotification =
                    notificationManager.activeNotifications.find { it.id == notificationId }
                if (checkNotification == null) {
                    // No notification with this group id is showing yet, so a simple one is
                    // posted. It uses the small custom view with the title and content, maximum
                    // priority, public visibility and default sound, light and vibration.
                    val builder = NotificationCompat.Builder(
                                applicationContext,
                                KEY_NETALO_CHANNEL_NOTIFICATION
                            )
                                .setSmallIcon(notificationIcon)
                                .setColor(notificationColor)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                .setContentIntent(pendingIntent)
                                .setContentTitle(fcmNotification.title)
                                .setContentText(fcmNotification.content)
                                .setCustomContentView(remoteViews)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                                .setGroup(KEY_GROUP_NOTIFICATION)
                    // Built once here. In the background path the number field is still set on
                    // this same object before posting.
                    notification = builder.build()
                    // In the background, the badge number is the count of stored groups with
                    // unread messages, for example 3 groups with unread messages gives number 3.
                    // That count needs a database read, so posting is moved into an IO coroutine.
                    // In the foreground the notification is posted at once without a number.
                    if (AppUtils.isAppBackground(applicationContext)) {
                        val coroutineScope = CoroutineScope(Dispatchers.IO)
                        coroutineScope.launch {

                            // A null group list counts as empty, giving number 0.
                            val groupUnreadList = groupRepository.getListGroupDb().orEmpty().filter { entity ->
                                entity.unReadCount > 0
                            }
                            notification.apply {
                                number = groupUnreadList.size
                            }
                            // Posting with the group id replaces any notification already showing
                            // under that id.
                            notificationManagerCompat.notify(
                                fcmNotification.group_id.toInt(),
                                notification
                            )
                        }
                    } else {
                        // Same id rule as the background path.
                        notificationManagerCompat.notify(
                            fcmNotification.group_id.toInt(),
                            notification
                        )
                    }
                } else {
                    // A notification for this group is already showing, so it is rebuilt in an IO
                    // coroutine. The rebuilt version adds an expanded view listing the group's
                    // unread messages and replaces the old one under the same id.
                    val coroutineScope = CoroutineScope(Dispatchers.IO)
                    coroutineScope.launch {
                        // The group id is passed as a string. The order of the returned list
                        // decides the row order and which message counts as last in the per-sender
                        // grouping below.
                        val list = groupRepository.getMessageUnreadForNotification(fcmNotification.group_id.toString())
                        // The collapsed view uses the group item layout, unlike the small layout
                        // of a first notification, and shows the same title and content.
                        val collapsedView =
                            RemoteViews(
                                applicationContext.packageName,
                                R.layout.notification_chat_group_item
                            )
                        // Same copy rule as for the first notification. It is skipped when both
                        // the loader and the text avatar gave null.
                        if (bitmap != null) {
                            collapsedView.setImageViewBitmap(
                                R.id.ivAvatar,
                                bitmap.copy(Bitmap.Config.ARGB_8888, true)
                            )
                        }

                        collapsedView.setTextViewText(R.id.tvTitle, fcmNotification.title)
                        collapsedView.setTextViewText(R.id.tvMessage, fcmNotification.content)

                        /*this is remoteViews for big view*/
                        val expandedView = RemoteViews(
                            applicationContext.packageName,
                            R.layout.notification_chat_large
                        )
                        // Rows are appended to rootLayout of the large layout below this title,
                        // one row per message or one per sender.
                        expandedView.setTextViewText(R.id.tvGroupTitle, fcmNotification.title)
                        // Reassigned for every message. It holds the mapper's text with a null
                        // result turned into an empty string.
                        var content: String
                        /*one line per unread message*/
                        if (fcmNotification.group_type == 3 || fcmNotification.group_type == 1) {
                            // Each unread message becomes its own single-line row, in list order.
                            // The mapper gets the group's members and the payload's group_type so
                            // it can render the message without a sender name.
                            list.forEach {
                                // Both logs write the full message and the rendered text at error
                                // level.
                                Logger.e("message = $it")
                                content = fcmLocalMapper.getContentWithoutSenderName(
                                    messageType = it.type,
                                    mName = it.getDisplayName,
                                    content = it.content,
                                    listUser = neGroup.members,
                                    attachmentMsg = it.attachment,
                                    group_type = fcmNotification.group_type
                                ).orEmpty()
                                Logger.e("message content == $content")
                                // The single item layout has only a content field, so these rows
                                // show no name or avatar.
                                val messageView =
                                    RemoteViews(
                                        applicationContext.packageName,
                                        R.layout.notification_chat_single_item
                                    )
                                messageView.setTextViewText(R.id.tvContent, content)
                                expandedView.addView(
                                    R.id.rootLayout,
                                    messageView
                                )
                            }
                        } else {
                            /*messages merged per sender, ordered by each sender's latest message*/
                            list.groupBy { combineTag ->
                                combineTag.owner?.id
                            }.toList()
                                .sortedBy { groupData ->
                                    groupData.second.last().createAt
                                }.forEach { groupData ->
                                    val messages = groupData.second
                                    // Within one sender's run, messages keep their list order.
                                    // Runs are ordered by the createAt of each run's last message.
                                    // For example, a sender with messages at 10 and 30 and another
                                    // with one at 20 gives the order 20 then 30. Messages whose
                                    // owner is null form one shared run.
                                    Logger.e("listMergeSameUser neMessages = $messages")
                                    // Starts empty for every sender, so text never leaks between
                                    // runs.
                                    var finalContent = ""
                                    messages.forEachIndexed { index, message ->
                                        content = fcmLocalMapper.getContentWithoutSenderName(
                                            messageType = message.type,
                                            mName = message.getDisplayName,
                                            content = message.content,
                                            listUser = neGroup.members,
                                            attachmentMsg = message.attachment,
                                            group_type = fcmNotification.group_type
                                        ).orEmpty()
                                        // A line break goes between messages but not after the
                                        // last one. For example, "hi" and "ok" become "hi\r\nok".
                                        if (index < messages.size - 1) {
                                            finalContent += content + "\r\n"
                                        } else {
                                            finalContent += content
                                        }

                                    }
                                    // Changes the first message object of the run in place. Its
                                    // content becomes the merged text and its type becomes 0, so
                                    // the list items no longer hold their original values after
                                    // this loop.
                                    messages[0].content = finalContent
                                    messages[0].type = 0
                                    Logger.e("message content == $finalContent")
                                    // Each sender row reuses the small chat layout, with the
                                    // sender's display name as title and the merged text as
                                    // message.
                                    val messageView =
                                        RemoteViews(
                                            applicationContext.packageName,
                                            R.layout.notification_chat_small
                                        )
                                    messageView.setTextViewText(R.id.tvTitle, messages[0].getDisplayName)
                                    messageView.setTextViewText(R.id.tvMessage, finalContent)
                                    // Without a sender avatar, a text avatar is drawn from the
                                    // sender's name at once. Otherwise the avatar is loaded and
                                    // set only if a bitmap arrives, leaving the layout's default
                                    // image on null.
                                    if (messages[0].senderAvatar.isNull()){
                                        val avatarTextMessage =AppUtils.createTextAvatarNotification(
                                            bgColors = avatarColors(),
                                            title = messages[0].getDisplayName,
                                            context = applicationContext,
                                            mainColor = themeHelperImpl.getMainColor()
                                        )
                                        messageView.setImageViewBitmap(
                                            R.id.ivAvatar,
                                            avatarTextMessage?.copy(Bitmap.Config.ARGB_8888, true)
                                        )
                                    }else{
                                        // The callback writes into messageView, which is added to
                                        // expandedView right after this call whether or not the
                                        // load has finished.
                                        applicationContext.loadAvatarNotification(
                                            data = messages[0].senderAvatar,
                                            callback = { drawable ->
                                                if (drawable != null) {
                                                    messageView.setImageViewBitmap(
                                                        R.id.ivAvatar,
                                                        drawable.copy(Bitmap.Config.ARGB_8888, true)
                                                    )
                                                }
                                            },
                                            size = ICON_SIZE
                                        )
                                    }
                                    // Adds this sender's row after any earlier rows, so the
                                    // on-screen order follows the sort above.
                                    expandedView.addView(
                                        R.id.rootLayout,
                                        messageView
                                    )
                                }
                        }

                        // Unlike the first notification, this builder sets no priority,
                        // visibility, defaults or plain title and text. It relies on the collapsed
                        // and expanded custom views and reuses the tap intent chosen above.
                        val builder = NotificationCompat.Builder(
                                    applicationContext,
                                    KEY_NETALO_CHANNEL_NOTIFICATION
                                )
                                    .setSmallIcon(notificationIcon)
                                    .setColor(notificationColor)
                                    .setAutoCancel(true)
                                    .setSound(defaultSoundUri)
                                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                    .setCustomContentView(collapsedView)
                                    .setCustomBigContentView(expandedView)
                                    .setContentIntent(pendingIntent)
                                    .setGroup(KEY_GROUP_NOTIFICATION)
                        val notification = builder.build()
                        // This is already inside the IO coroutine, so the unread-group count is
                        // read directly. As with the first notification, only background posts
                        // carry a number.
                        if (AppUtils.isAppBackground(applicationContext)) {
                            val groupUnreadList = groupRepository.getListGroupDb().orEmpty().filter { group ->
                                group.unReadCount > 0
                            }
                            notification.apply {
                                number = groupUnreadList.size
                            }
                            // Same group id as the notification found above, so the showing
                            // notification is replaced rather than a second one added.
                            notificationManagerCompat.notify(
                                fcmNotification.group_id.toInt(),
                                notification
                            )
                        } else {
                            notificationManagerCompat.notify(
                                fcmNotification.group_id.toInt(),
                                notification
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Collects the group-info flow and reacts to each emission. On success it saves the partner
     * list, then the group's messages, then the group itself, and passes the saved NeGroup to
     * callBackSuccess. An error emission also calls callBackSuccess, with null. When the data, its
     * group or the saved entity is null, no callback runs.
     */
    internal suspend fun updateGroupToDB(
        group: Group,
        callbackResult: CallbackResult<NeGroup?>
    ) {
        // The suspension lasts until the flow completes, so doWork waits for the fetch and the
        // saves but not for the notification launched from the callback.
        val groupInfoRes = groupRepository.getGroupInfoById(group.groupId)
        groupInfoRes.collect {
            when (it) {
                is ApiResponseSuccess -> {
                    /*add to db*/
                    it.data?.let { groupInfo ->
                        groupInfo.partnerInfos?.let { partners ->
                            groupRepository.saveListPartner(partners)
                        }
                        // This inner group shadows the parameter. Messages are saved before the
                        // group, and only the saved group reaches the callback.
                        groupInfo.group?.let { group ->
                            groupRepository.saveMessageToDB(group)
                            val groupEntity = groupRepository.saveGroupToDB(group)
                            groupEntity?.let { groupEntities ->
                                callbackResult.callBackSuccess(groupEntities)
                            }
                        }
                    }
                }
                is ApiResponseError -> {
                    // Callers treat null as "do nothing", so an error posts no notification.
                    callbackResult.callBackSuccess(null)
                }
            }
        }
    }

    /**
     * Every handled path returns success, including a payload that cannot be parsed into an
     * FcmNotification. Only an exception thrown on this coroutine is recorded to Crashlytics and
     * turns into failure. Work inside launched scopes or loader callbacks runs outside this try.
     */
    override suspend fun doWork(): Result = try {
        // The payload is read from the "KEY_DATA" string in the input data. A null result from the
        // serializer ends the work with success and posts nothing.
        val fcmNotification =
            jsonSerializer.asObject(inputData.getString("KEY_DATA"), FcmNotification::class.java)
                ?: return Result.success()
        Logger.e("MessageWorker==$fcmNotification")
        // Types 1 and 2 never read the group from the database. A type 1 group is built from the
        // payload, with the sender fetched by mSenderUin as owner and with the owner and the
        // current user as members, each added only when not null.
        if (fcmNotification.type == 1 || fcmNotification.type == 2) {
            val secretPartnerInfo =
                NeGroup().apply {
                    id = fcmNotification.group_id.toString()
                    type = 1
                    owner = groupRepository.getUserById(fcmNotification.mSenderUin)
                    members = mutableListOf<NeUser>().apply {
                        owner?.let {
                            add(it)
                        }
                        preferencesHelperImpl.user?.let {
                            add(it)
                        }
                    }
                }.also {
                    // The group is marked as coming from a push. When the payload has a secret,
                    // each of its key fields is copied into the partner public key of the group
                    // that the chat deep link carries.
                    it.fcm = true
                    fcmNotification.secret?.let { secret ->
                        it.partnerPublicKey = NePublicKey().also { neSecret ->
                            neSecret.pUin = secret.uin
                            neSecret.pDeviceId = secret.device_id
                            neSecret.pIdentityKey = secret.identity_key
                            neSecret.pBaseKey = secret.base_key
                            neSecret.pOneTimePreKey = secret.one_time_pre_key
                        }
                    }
                }
            checkNotification(fcmNotification, secretPartnerInfo)
            Result.success()

        } else if (fcmNotification.type == 3) {
            /*delete gr from db*/
            groupRepository.removeGroupByGroupId(fcmNotification.group_id.toString())
            // The group is removed before the notification is built. The empty NeGroup is enough,
            // because type 3 opens the group list rather than a chat.
            checkNotification(fcmNotification, NeGroup())
            Result.success()
        } else if (fcmNotification.type == 6) {
            // The type 6 intent carries the payload rather than the group, so an empty NeGroup is
            // passed.
            checkNotification(fcmNotification, NeGroup())
            Result.success()
        } else if (fcmNotification.type == 5) {
            // Type 5 always fetches the group info from the server, even when the group is stored
            // locally. The notification is posted from a new IO scope only if a saved group comes
            // back.
            Logger.d("handle message type ==5")
            // Group is built from the group id alone, which is the only field updateGroupToDB
            // reads.
            val group = Group(fcmNotification.group_id)
            updateGroupToDB(group, callbackResult = object : CallbackResult<NeGroup?> {
                override fun callBackSuccess(result: NeGroup?) {
                    result?.let {
                        val coroutineScope = CoroutineScope(Dispatchers.IO)
                        coroutineScope.launch {
                            checkNotification(fcmNotification, it)
                        }
                    }
                }

                override fun callBackError(error: String?) {
                }
            })
            Result.success()
        } else {
            // Any other type uses the stored group when it exists, mapped to its UI form.
            // Otherwise the group is fetched and saved the same way as for type 5.
            val findGroup =
                groupRepository.getGroupDbById(fcmNotification.group_id.toString())
            if (findGroup == null) {
                val group = Group(fcmNotification.group_id)
                updateGroupToDB(group, callbackResult = object : CallbackResult<NeGroup?> {
                    override fun callBackSuccess(result: NeGroup?) {
                        result?.let {
                            val coroutineScope = CoroutineScope(Dispatchers.IO)
                            coroutineScope.launch {
                                checkNotification(fcmNotification, it)
                            }
                        }
                    }

                    override fun callBackError(error: String?) {
                    }
                })
                Result.success()
            } else {
                val groupData =
                    groupDbUiMapper.mapFromDbToUIGroup(findGroup)
                checkNotification(fcmNotification, groupData)
                Result.success()
            }
        }
    } catch (exception: Exception) {
        // The exception is reported and then logged. A failure result tells WorkManager not to
        // retry this work.
        FirebaseCrashlytics.getInstance().recordException(exception)
        Logger.d("exception.message:${exception.message}")
        Result.failure()
    }

    /** The avatar palette (colour resources of bgColors) as colour values. */
    private fun avatarColors(): IntArray =
        bgColors.map { ContextCompat.getColor(applicationContext, it) }.toIntArray()
}
