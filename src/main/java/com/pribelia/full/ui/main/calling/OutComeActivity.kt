/*
 * Runs the screen for an outgoing audio or video call. It sets up the two video renderers and the
 * remote user's name and avatar, then checks permissions before ringing and placing the call
 * through the view model. The hang-up button, a local END_CALL broadcast, denied permissions and a
 * back press before the peer connects all go through endCall, and the isEndCall flag makes that
 * teardown run only once. While the screen is started, network status values go to
 * NetworkChangeCollector, which compares them with oldNetworkType. Picture-in-picture, a proximity
 * wake lock, lock-screen flags and a foreground notification service on stop keep the call
 * reachable when the user leaves the screen.
 */
package com.pribelia.full.ui.main.calling

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Rational
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.navArgs
import com.blankj.utilcode.util.NetworkUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ActivityCallBinding
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.widget.toolbar.DToolbarListener
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

@AndroidEntryPoint
class OutComeActivity : Hilt_OutComeActivity<ActivityCallBinding, CallingViewModel>
    (R.layout.activity_call, CallingViewModel::class.java) {


    /**
     * Becomes true once the activity leaves picture-in-picture, so finish removes the task and
     * restarts NetAloActivity instead of returning to a back stack.
     */
    private var isBackstackLost = false
    private val args: OutComeActivityArgs by navArgs()
    /**
     * NetworkChangeCollector reads this and requests a new offer when the current network type
     * differs from it and the network is available.
     */
    var oldNetworkType: String? = null
    /**
     * While this is null, a back press ends the call and the stop notification reports a call time
     * of 0.
     */
    var startCallTime: Long? = null
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var neGroup: NeGroup? = null
    /**
     * Comes from the navigation arguments and selects the toolbar mode, the kind of call placed
     * and the label in the stop notification.
     */
    var isVideoEnable = true
    private var isInPipMode = false
    /**
     * Guards endCall so its teardown runs once, and onStop and onBackPressed read it to tell an
     * ended call from a live one.
     */
    private var isEndCall = false
    /**
     * Kept so that onDestroy can unregister the END_CALL receiver that initViews registers.
     */
    private var endCallReceiver: BroadcastReceiver? = null

    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    /**
     * Created on first use with this activity as its owner, and its networkStatus flow feeds
     * NetworkChangeCollector.
     */
    internal val mainSdkViewModel: MainSdkViewModel by lazy { ViewModelProvider(this)[MainSdkViewModel::class.java] }


    override fun setViewModel(): Int {
        return BR.viewModel
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun initViews() {
        neGroup = args.neGroup
        isVideoEnable = args.isVideoEnable
        viewModel.isOutComeCalling = true
        // The proximity wake lock is created here, but only the proximity callbacks in onResume
        // and onPause acquire or release it.
        powerManager = getSystemService(POWER_SERVICE) as PowerManager?
        wakeLock = powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "mixin")

        if (isVideoEnable) {
            binding.callToolbar.setVideoOutMode()
        } else {
            binding.callToolbar.setAudioOutMode()
        }

        // The full-screen renderer is not mirrored and fills its view by cropping. The small pip
        // renderer is mirrored, drawn on top of it and fitted without cropping.
        binding.fullscreenRenderer.apply {
            setMirror(false)
            setEnableHardwareScaler(false /* enabled */)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            requestLayout()
        }

        binding.pipRenderer.apply {
            tag = "mirrorEnable"
            setMirror(true)
            setEnableHardwareScaler(true)
            setZOrderMediaOverlay(true)
            setZOrderOnTop(true)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            requestLayout()
        }
        // Stores the enum constant's name as the baseline for later network comparisons.
        oldNetworkType = NetworkUtils.getNetworkType().name

        // The remote party is the first member whose id differs from the signed-in user. If every
        // member matches, the name and avatar stay unset.
        neGroup?.members?.let { members ->
            val firstUser = members.firstOrNull { it.id != preferencesHelperImpl.getUserId }
            if (firstUser != null) {
                binding.remoteUsername = firstUser.getDisplayName
                binding.remoteAvatar = firstUser.getDisplayAvatar
            }
        }

        // Without PiP support, a back press ends the call through this callback. With PiP support,
        // onBackPressed and onUserLeaveHint minimize the screen instead.
        if (!hasPipSupport()) {
            onBackPressedDispatcher.addCallback(this) {
                endCall(true)
            }
        }
        val connectReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // Any other action is ignored, and an end that comes by broadcast counts as
                    // not manual, unlike the hang-up button.
                    if(it.action == "END_CALL"){
                        endCall(false)
                    }
                }
            }
        }
        // It is registered with LocalBroadcastManager, so only in-process broadcasts with this
        // action reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectReceiver, IntentFilter("END_CALL"))
        endCallReceiver = connectReceiver
    }

    override fun initData() {
        // The call's event observers start before the call is placed, so no event is missed.
        startInitJobs(lifecycleScope)
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and begins again on return,
            // so network changes are acted on only while the screen is started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.networkStatus.collect(NetworkChangeCollector(this@OutComeActivity))
                }
            }
        }
        binding.callToolbar.setDToolbarClickListener(object : DToolbarListener {
            override fun onHangUp() { endCall(true) }

            override fun onAccept() {}

            // The speaker state goes both to the view model and to RingtonePlayer, so the ringback
            // tone follows the toggle.
            override fun onToggleSpeaker(isEnable: Boolean) {
                viewModel.setEnableSpeaker(isEnable)
                RingtonePlayer.switchSpeaker(applicationContext, isEnable)
            }

            override fun onToggleCamera(isEnable: Boolean) {
                // Runs in lifecycleScope, so the work is cancelled along with the activity.
                lifecycleScope.launch { this@OutComeActivity.onToggleCamera(isEnable) }
            }

            override fun onToggleMicro(isEnable: Boolean) {
                viewModel.setEnableAudio(isEnable)
            }
        })

        binding.switchCamera.clickDebounce {
            viewModel.switchCamera(OutComeActivitySwitchCameraCallback(this))
        }

        // A tap on the call area fades the toolbar out or back in, depending on whether it is
        // currently visible.
        binding.layoutCall.clickDebounce {
            if (binding.callToolbar.isVisible) binding.callToolbar.fadeOut() else binding.callToolbar.fadeIn()
        }

        // Ringing and placing the call happen only after permissions are granted. On denial, the
        // call ends as a non-manual cancel.
        checkPermissionCall(
            isGranted = {
                RingtonePlayer.switchSpeaker(this, binding.callToolbar.isSpeakerOn())
                RingtonePlayer.ringCallOutcome(this)
                makeCall()
            },
            isDenied = {
                endCall()
            }
        )
    }

    private fun makeCall() {
        // The callback runs only when the call could not be placed; startCallTime is set once
        // the peer connects.
        viewModel.makeCall(neGroup, isVideoEnable, StopVibratorAndEndCall(this))
    }


    override fun onStop() {
        super.onStop()
        // Cleared on every stop, even while the call goes on in the background. onCreate sets it
        // to true.
        CallingUtils.isOnCall = false
        // If the screen stops while in picture-in-picture, the call ends as a manual cancel.
        if (isInPipMode) endCall(true)

        // On devices without PiP, a live call that leaves the screen is handed to a foreground
        // notification service along with the caller name, call type and start time.
        if (!isEndCall && !hasPipSupport()) {
            val intent = Intent(this@OutComeActivity, CallingNotificationService::class.java)
            val bundle = Bundle()
            bundle.putString("CALLER", binding.remoteUsername)
            bundle.putString("CALL_TYPE", if (isVideoEnable) "Video" else "Audio")
            // When startCallTime is still null, 0 is sent.
            bundle.putLong("CALL_TIME", startCallTime ?: 0L)
            intent.putExtras(bundle)
            ContextCompat.startForegroundService(this@OutComeActivity, intent)
        }

        powerManager?.isInteractive
    }

    override fun finish() {
        // After PiP the original back stack is gone, so the task is removed and the app's main
        // screen is relaunched as a fresh task.
        if (isBackstackLost) {
            finishAndRemoveTask()
            startActivity(Intent.makeRestartActivityTask(ComponentName(this, NetAloActivity::class.java)))
        } else {
            super.finish()
        }
    }

    /**
     * When PiP is supported but not permitted, the PiP settings screen opens and super is skipped.
     * Otherwise the call shrinks into PiP.
     */
    override fun onUserLeaveHint() {
        if (hasPipSupport()) {
            if (!hasPipPermission()) {
                openPipSetting()
                return
            }
            minimize()
        }
        super.onUserLeaveHint()
    }

    /**
     * After the call has ended, back behaves normally. A connected call minimizes to PiP where
     * that is supported, or opens the PiP settings if permission is missing. A call that is not
     * yet connected is ended.
     */
    override fun onBackPressed() {
        if (!isEndCall) {
            if (startCallTime.isNotNull()) {
                if (hasPipSupport()) {
                    return if (hasPipPermission()) minimize()
                    else openPipSetting()
                }
                super.onBackPressed()
            } else {
                endCall(true)
            }
        } else {
            super.onBackPressed()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onPictureInPictureModeChanged(isInPipMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPipMode, newConfig)
        // The buttons are hidden in the small PiP window and shown again on leaving it.
        if (isInPipMode) binding.layoutButton.visibility = View.GONE else {
            binding.layoutButton.visibility = View.VISIBLE
            // Returning from PiP to full screen marks the back stack as lost for finish.
            isBackstackLost = true
        }
        // onStop reads this to end the call when the screen stops while in PiP.
        this.isInPipMode = isInPipMode
    }

    override fun onResume() {
        super.onResume()
        // When something is near, the proximity wake lock turns the screen off for at most 10 × 60
        // × 1000 = 600000 ms, which is ten minutes. When it moves away, the lock is released.
        CallingUtils.registerProximitySensor(
            this,
            nearDeviceFun = {
                if (wakeLock != null && wakeLock?.isHeld == false) wakeLock?.acquire(10 * 60 * 1000L)
            },
            farDeviceFun = {
                if (wakeLock != null && wakeLock?.isHeld == true) wakeLock?.release()
            }
        )
        viewModel.stopCallingService()
    }

    override fun onPause() {
        // The lock is released before the sensor is unregistered, so the screen is not left off
        // with no callback to turn it back on.
        if (wakeLock != null && wakeLock?.isHeld == true) wakeLock?.release()
        super.onPause()
        CallingUtils.unregisterProximitySensor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onStop clears this flag again.
        CallingUtils.isOnCall = true
        // Useful for when the phone is locked
        if (Build.VERSION.SDK_INT > 27) {
            // On API 28 and above, the activity shows over the lock screen, turns the screen on
            // and asks to dismiss the keyguard. The else branch does the same with window flags
            // and also keeps the screen on.
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            getSystemService(KEYGUARD_SERVICE)?.run {
                (this as KeyguardManager).requestDismissKeyguard(this@OutComeActivity, null)
            }
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    override fun onDestroy() {
        // The null check covers a destroy that happens before initViews has registered the
        // receiver.
        endCallReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        endCallReceiver = null
        super.onDestroy()
    }

    /**
     * Later calls return at the isEndCall check. The first call plays the end tone and shows
     * either notificationContent or the default end-call text. It then hides the small renderer,
     * reveals the user layout and hides the toolbar. Finally it asks the view model to end the
     * call, and its completion callback finishes and removes the task.
     */
    internal fun endCall(isManualCancel: Boolean = false, notificationContent: String? = null) {
        if (!isEndCall) {
            isEndCall = true
            RingtonePlayer.ringEndCall(this, binding.callToolbar.isSpeakerOn())
            // The tag always holds the default end-call string, even when a custom message is
            // shown.
            binding.txtStatus.tag = getString(R.string.end_call)
            binding.txtStatus.text = notificationContent ?: getString(R.string.end_call)
            binding.pipRenderer.visibility = View.GONE
            binding.layoutUser.fadeIn()
            binding.callToolbar.fadeOut()
            viewModel.endCallOut(isManualCancel) {
                finishAndRemoveTask()
            }
        }
    }

    /**
     * A 3:4 ratio gives a portrait window 0.75 times as wide as it is tall. API 31 and above also
     * auto-enter PiP and resize seamlessly, API 24 and 25 enter PiP without params, and below 24
     * nothing happens.
     */
    private fun minimize() {
        if (Build.VERSION.SDK_INT >= 26) {
            val params = if (Build.VERSION.SDK_INT >= 31) {
                PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(3, 4))
                    .setAutoEnterEnabled(true)
                    .setSeamlessResizeEnabled(true).build()
            } else {
                PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(3, 4)).build()
            }
            // The params are stored on the activity and also used for the immediate entry into
            // PiP.
            setPictureInPictureParams(params)
            enterPictureInPictureMode(params)
        } else if (Build.VERSION.SDK_INT >= 24) {
            enterPictureInPictureMode()
        }
    }
}
