package com.pribelia.full.ui.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ActivityNetaloBinding
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.ui.main.EventBus
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.calling.InComeActivity
import com.pribelia.full.ui.main.PingGroupCallBlock
import com.pribelia.full.ui.main.sendLeaveGroupCall
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.network.model.response.Popup
import com.pribelia.lite.socket.response.CreateGroupCallResponse
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The SDK's main screen: bottom navigation over nav_main's tabs, the incoming group call banner,
 * campaign banner/bubble, and the entry for an incoming 1-1 call, a chat with a user, a group
 * call invite notification or a share from another app.
 */
@AndroidEntryPoint
class NetAloActivity : Hilt_NetAloActivity<ActivityNetaloBinding, NetAloViewModel>(
    R.layout.activity_netalo,
    NetAloViewModel::class.java
) {

    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    @Inject
    lateinit var navigationDispatcher: Dispatcher<(NavController) -> Unit>

    @Inject
    lateinit var themeHelper: ThemeHelperImpl

    @Inject
    lateinit var preferences: PreferencesHelperImpl

    val mainSdkViewModel: MainSdkViewModel by lazy { ViewModelProvider(this)[MainSdkViewModel::class.java] }

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private var pingJob: Job? = null
    private var bubbleView: ImageView? = null
    private var conferenceReceiver: BroadcastReceiver? = null

    /** Set when the activity is recreated, so its intent's call or share is not handled twice. */
    private var isRestored = false

    override fun setViewModel(): Int = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        isRestored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        val tabs = setOf(R.id.groupFragment, R.id.contactFragment, R.id.callLogFragment, R.id.profileFragment)
        // A tab replaces the screens above the start tab instead of stacking on them.
        binding.navView.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) {
                navController.navigate(item.itemId, null, navOptions {
                    launchSingleTop = true
                    popUpTo(navController.graph.startDestination) {}
                })
            }
            true
        }
        // The bottom bar is shown on the four tabs only, with the current tab checked.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.navView.visibility = if (destination.id in tabs) View.VISIBLE else View.GONE
            if (destination.id in tabs) binding.navView.menu.findItem(destination.id)?.isChecked = true
        }
        binding.groupCallIncome.btnGroupCallAccept.setOnClickListener(PrimaryActionClickListener(this, 0))
        binding.groupCallIncome.btnGroupCallReject.setOnClickListener(SecondaryActionClickListener(this, 0))
        binding.isCallComing = false
    }

    override fun initData() {
        val neUserChat = intent.getParcelableExtra<NeUser>(EXTRA_NE_USER)
        mainSdkViewModel.initSDK(neUserChat) {}
        lifecycleScope.initDataCollector(this)
        // The language picked on Profile is stored and applied; the library then recreates the
        // activities in it. The last pick is held, so a recreated screen finds it already applied.
        lifecycleScope.launch {
            EventBus.changeLanguageEvent.events.collect {
                if (it != LanguageUtils.language) LanguageUtils.applyLanguage(Locale(it))
            }
        }
        viewModel.checkAppUpdate(this, themeHelper)
        viewModel.showNextReferral()
        if (!isRestored) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mainSdkViewModel.initSDK(intent.getParcelableExtra(EXTRA_NE_USER)) {}
        handleIntent(intent)
    }

    override fun onDestroy() {
        conferenceReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        intent.getParcelableExtra<Call>(EXTRA_CALL)?.let { call ->
            // The incoming call screen reads its arguments under the names of InComeActivityArgs.
            startActivity(
                Intent(this, InComeActivity::class.java).putExtras(
                    bundleOf("call" to call, "isNotification" to intent.getBooleanExtra(EXTRA_IS_NOTIFICATION, false))
                )
            )
            intent.removeExtra(EXTRA_CALL)
        }
        intent.getParcelableExtra<FcmNotification>(EXTRA_INVITE_GROUP_CALL_OBJECT)?.let { notification ->
            // A tapped group call invite shows the incoming banner, as the socket event would.
            val groupCallId = notification.groupCallId
            val messageId = notification.messageId
            if (groupCallId != null && messageId != null) {
                lifecycleScope.launch {
                    mainSdkViewModel.groupCallCreated.postEvent(
                        CreateGroupCallResponse(
                            groupCallId = groupCallId,
                            messageId = messageId,
                            groupId = notification.group_id.toString(),
                            senderUin = notification.mSenderUin.toString(),
                            creatorUin = notification.mSenderUin.toString()
                        )
                    )
                }
            }
            intent.removeExtra(EXTRA_INVITE_GROUP_CALL_OBJECT)
        }
        if (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) {
            handleShareIntent(intent)
            intent.action = null
        }
    }

    private fun handleShareIntent(intent: Intent) {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        val stream: Uri? = if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.firstOrNull()
        } else {
            intent.getParcelableExtra(Intent.EXTRA_STREAM)
        }
        if (stream == null) {
            if (!text.isNullOrEmpty()) navigationDispatcher.emit(NetAloActivityShareForwardNavigator(text))
            return
        }
        val path = UriUtils.uri2File(stream)?.absolutePath ?: return
        val type = intent.type.orEmpty()
        navigationDispatcher.emit(
            when {
                intent.action == Intent.ACTION_SEND_MULTIPLE -> NetAloActivityShareMediaForwardNavigator(path)
                type.startsWith("image/") || type.startsWith("video/") -> NetAloActivityShareIntentForwardNavigator(path, this, intent)
                else -> NetAloActivityShareFileForwardNavigator(path, this, intent)
            }
        )
    }

    /**
     * Maps a shared MIME type to the forward dialog's file codes: 2 photo, 4 video, 3 audio, -1 file.
     */
    fun getShareFileType(type: String?): Int = when {
        type == null -> -1
        type.startsWith("image/") -> 2
        type.startsWith("video/") -> 4
        type.startsWith("audio/") -> 3
        else -> -1
    }

    fun showBannerCampaign(popup: Popup) {
        val image = ImageView(this).apply { adjustViewBounds = true }
        Glide.with(this).load(popup.banner_url).into(image)
        val dialog = AlertDialog.Builder(this)
            .setView(image)
            .setOnCancelListener {
                // Dismissed: the bubble stands in for the banner for the next day.
                preferences.offCampaignDate = Calendar.getInstance().timeInMillis
                BannerCampaignBubbleAction(popup, this).invoke()
            }
            .create()
        image.setOnClickListener { BannerCampaignGoAction(popup, this).invoke(dialog) }
        dialog.show()
    }

    fun handleGoToCampaign(popup: Popup, dialog: AlertDialog) {
        dialog.dismiss()
        viewModel.gotoReferral(popup.click_url)
    }

    /**
     * Shows (or hides) a small bubble over the screen that opens the current campaign.
     */
    fun showCampaignBubble(show: Boolean = true) {
        val popup = preferences.referral?.popups?.firstOrNull { it.banner_url != null }
        if (!show || popup == null) {
            bubbleView?.visibility = View.GONE
            return
        }
        val bubble = bubbleView ?: ImageView(this).also { view ->
            val size = (BUBBLE_SIZE_DP * resources.displayMetrics.density).toInt()
            (binding.root as FrameLayout).addView(
                view,
                FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END)
            )
            bubbleView = view
        }
        Glide.with(this).load(popup.banner_url).circleCrop().into(bubble)
        bubble.setOnClickListener { viewModel.gotoReferral(popup.click_url) }
        bubble.visibility = View.VISIBLE
    }

    /**
     * Listens for the end of the group call conference so the call state is reset and the server
     * is told this user left.
     */
    fun registerForBroadcastMessages() {
        if (conferenceReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Logger.e("group call conference terminated")
                mainSdkViewModel.isGroupCalling = false
                pingJob?.cancel()
                lifecycleScope.launch { mainSdkViewModel.sendLeaveGroupCall() }
            }
        }
        conferenceReceiver = receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(ACTION_CONFERENCE_TERMINATED))
    }

    /**
     * Keeps the joined group call alive on the server while this user is in it.
     */
    fun pingGroupCall() {
        pingJob?.cancel()
        pingJob = lifecycleScope.launch {
            while (isActive && mainSdkViewModel.isGroupCalling) {
                PingGroupCallBlock(mainSdkViewModel).invoke()
                delay(PING_INTERVAL)
            }
        }
    }

    companion object {
        private const val EXTRA_IS_SDK = "EXTRA_IS_SDK"
        private const val EXTRA_NE_USER = "EXTRA_NE_USER"
        private const val EXTRA_CALL = "EXTRA_CALL"
        private const val EXTRA_IS_NOTIFICATION = "EXTRA_IS_NOTIFICATION"
        const val EXTRA_INVITE_GROUP_CALL_OBJECT = "EXTRA_INVITE_GROUP_CALL_OBJECT"
        private const val ACTION_CONFERENCE_TERMINATED = "org.jitsi.meet.CONFERENCE_TERMINATED"
        private const val PING_INTERVAL = 10_000L
        private const val BUBBLE_SIZE_DP = 64

        fun startSDK(context: Context, isSdk: Boolean, neUserChat: NeUser?, call: Call?, isNotification: Boolean) {
            val intent = Intent(context, NetAloActivity::class.java).apply {
                // Callers pass the application context too (workers, receivers), which needs a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(EXTRA_IS_SDK, isSdk)
                putExtra(EXTRA_NE_USER, neUserChat)
                putExtra(EXTRA_CALL, call)
                putExtra(EXTRA_IS_NOTIFICATION, isNotification)
            }
            context.startActivity(intent)
        }

        /**
         * Accept on the incoming group call banner: joins the call that was announced.
         */
        fun onGroupCallAccept(activity: NetAloActivity, view: View) {
            activity.binding.isCallComing = false
            val created = activity.mainSdkViewModel.groupCallCreated.value() ?: return
            val groupId = created.groupId.toLongOrNull() ?: return
            val messageId = created.messageId.toLongOrNull() ?: return
            activity.mainSdkViewModel.joinGroupCall(groupId, messageId)
        }

        /**
         * Reject on the incoming group call banner: hides it.
         */
        fun onGroupCallReject(activity: NetAloActivity, view: View) {
            activity.binding.isCallComing = false
        }
    }
}
