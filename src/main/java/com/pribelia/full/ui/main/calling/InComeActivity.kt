/*
 * Runs the incoming-call screen. It rings and vibrates until the user accepts or hangs up, then
 * drives the call through CallingViewModel and IncomeService, switching the video and audio UI as
 * the peer connects, changes camera state or disconnects. initViews sets up the two renderers,
 * back handling and a local END_CALL receiver. initData loads the caller, starts ringing once the
 * camera check passes, collects view-model events while the activity is STARTED, and wires up the
 * toolbar. startCall and endCall are the two transitions, and the isEndCall flag lets endCall's
 * teardown run only once. The lifecycle overrides handle lock-screen display, a proximity wake
 * lock, picture-in-picture and a foreground notification service.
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
import android.provider.Settings
import android.util.Rational
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ActivityCallBinding
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.utils.DialogUtil
import com.pribelia.full.widget.toolbar.DToolbarListener
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import com.pribelia.lite.webRTC.service.income.IncomeService
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

@AndroidEntryPoint
class InComeActivity :
    Hilt_InComeActivity<ActivityCallBinding, CallingViewModel>(
        R.layout.activity_call,
        CallingViewModel::class.java
    ) {

    /**
     * Navigation arguments: the incoming call and whether the screen was opened from a
     * notification.
     */
    private val args: InComeActivityArgs by navArgs()
    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    /**
     * Created lazily in this activity's ViewModelStore. It is used here only to listen to
     * endIncomeCall.
     */
    private val mainSdkViewModel by lazy { ViewModelProvider(this)[MainSdkViewModel::class.java] }

    private var powerManager: PowerManager? = null
    /**
     * Proximity wake lock. onResume's near-sensor callback acquires it, and the far-sensor
     * callback and onPause release it.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Last picture-in-picture state reported to onPictureInPictureModeChanged. onStop reads it to
     * end the call when a PiP window stops.
     */
    private var isInPipMode = false
    /**
     * Stays null until peerConnected fires. onBackPressed uses null to mean "not connected yet,
     * hang up". onStop sends it as CALL_TIME, or 0 when it is null.
     */
    private var startCallTime: Long? = null
    /**
     * Selects video or audio UI. initData sets it from the call's media type, and accepting a
     * camera request or any camera toggle sets it to true.
     */
    private var isVideoEnable = true

    /**
     * Set once the activity leaves PiP. After that, finish() relaunches the main screen in a fresh
     * task.
     */
    private var isBackstackLost = false
    /**
     * Set by startCall. It enables the tap-to-hang-up dialog and the background notification
     * service in onStop.
     */
    private var isStartCalling = false
    /**
     * Guard that makes endCall's teardown run at most once. Once it is set, back presses fall
     * through to the default behaviour.
     */
    private var isEndCall = false
    /**
     * Kept so that onDestroy can unregister the same instance that initViews registered.
     */
    private var endCallReceiver: BroadcastReceiver? = null

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun initViews() {
        // The wake lock tag is an arbitrary label. PROXIMITY_SCREEN_OFF turns the screen off while
        // the lock is held and the sensor reports something near.
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        wakeLock = powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "mixin")

        viewModel.isOutComeCalling = false
        // From a notification without overlay permission, the accept and cancel buttons are hidden
        // because initData accepts the call right away. Otherwise the toolbar shows video or audio
        // controls based on isVideoEnable.
        if (args.isNotification && !Settings.canDrawOverlays(this)) {
            binding.callToolbar.showAcceptCancel(false)
        } else if (isVideoEnable) {
            binding.callToolbar.setVideoInMode()
        } else {
            binding.callToolbar.setAudioInMode()
        }
        // The fullscreen renderer is unmirrored, uses software scaling and is cropped to fill the
        // view.
        binding.fullscreenRenderer.setMirror(false)
        binding.fullscreenRenderer.setEnableHardwareScaler(false /* enabled */)
        binding.fullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        binding.fullscreenRenderer.requestLayout()

        // The tag records the mirror state. The switchCamera handler flips between "mirrorEnable"
        // and "mirrorDisable", so this tag must stay in step with setMirror(true).
        binding.pipRenderer.tag = "mirrorEnable"
        binding.pipRenderer.setMirror(true)
        binding.pipRenderer.setEnableHardwareScaler(true /* enabled */)
        // Both z-order flags put the pip surface above the fullscreen surface. Without them the
        // small view can be hidden behind the large one.
        binding.pipRenderer.setZOrderMediaOverlay(true)
        binding.pipRenderer.setZOrderOnTop(true)
        binding.pipRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        binding.pipRenderer.requestLayout()

        // Without PiP support, the back dispatcher callback hangs up and exits, because there is
        // no way to keep the call visible.
        if (!hasPipSupport()) {
            onBackPressedDispatcher.addCallback(this) {
                endCall(true)
            }
        }

        // Lets other in-process code end this call by sending an "END_CALL" action. The call then
        // ends as an exit, the same as pressing hang-up.
        endCallReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context,
                    intent: Intent?,
                ) {
                    if (intent?.action == "END_CALL") {
                        endCall(true)
                    }
                }
            }
        // Registered through LocalBroadcastManager, so only broadcasts sent within this app
        // process reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            endCallReceiver!!,
            IntentFilter("END_CALL"),
        )
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        endCallReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        endCallReceiver = null
        super.onDestroy()
    }

    override fun initData() {
        val call = args.call
        if (call != null) {
            // A media type of 2 selects video. Any other value is treated as audio.
            isVideoEnable = call.mMediaType == 2
            viewModel.setCallMode(call)
            // The caller id is parsed with toLongOrNull, so a non-numeric id passes null. Errors
            // are ignored, which leaves the remote name and avatar unset.
            viewModel.getMemberById(
                call.mCallerUin.toLongOrNull(),
                object : CallbackResult<NeUser> {
                    override fun callBackSuccess(result: NeUser) {
                        val neUser = result
                        binding.remoteUsername = neUser.getDisplayName
                        binding.remoteAvatar = neUser.getDisplayAvatar
                    }

                    override fun callBackError(error: String?) {
                    }
                },
            )
        }

        // Ringing starts only if the camera permission check succeeds. If it fails, the call ends
        // straight away as an exit.
        checkPermissionCamera(
            {
                RingtonePlayer.ringCallIncome(this)
                RingtonePlayer.ringVibrator(this)
            },
            {
                endCall(true)
            },
        )

        // Every collector below runs only while the activity is at least STARTED.
        // repeatOnLifecycle cancels them on stop and relaunches them on the next start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.endIncomeCall
                        .events
                        .collect {
                            // Closes the screen only when the ended call id matches this call. A
                            // null id never closes it.
                            if (it != null && it == args.call?.callId) {
                                viewModel.closeIncomingScreenWithoutSendEvent()
                            }
                        }
                }

                launch {
                    viewModel.endCallNoAccept
                        .events
                        .collect {
                            // Stops ringing and removes the task directly, bypassing endCall. No
                            // end tone is played and isEndCall stays false.
                            if (it == args.call?.callId) {
                                RingtonePlayer.stopCallIncome()
                                RingtonePlayer.stopVibrator()
                                finishAndRemoveTask()
                            }
                        }
                }

                launch {
                    viewModel.peerConnected
                        .events
                        .collect {
                            // Moves from ringing to the in-call UI. The mic toggle is forced on,
                            // and audio is then enabled from its checked state. If the toggle is
                            // not found, audio is disabled.
                            RingtonePlayer.stopCallIncome()
                            RingtonePlayer.stopVibrator()

                            if (isVideoEnable) {
                                binding.layoutVideo.visibility = View.GONE
                                binding.switchCamera.fadeIn()
                                binding.pipRenderer.fadeIn()
                                binding.layoutUser.fadeOut()
                                binding.callToolbar.showCamera(true)
                                binding.callToolbar.showSpeaker(true)
                            } else {
                                binding.callToolbar.showCamera(false)
                                binding.callToolbar.showSpeaker(false)
                            }
                            binding.callToolbar.showEndCall(true)
                            binding.callToolbar.showAcceptCancel(false)

                            val btnMic = binding.callToolbar.findViewById<AppCompatToggleButton>(R.id.toggle_mic)
                            if (btnMic != null) {
                                btnMic.visibility = View.VISIBLE
                                btnMic.isChecked = true
                            }

                            viewModel.setEnableSpeaker(binding.callToolbar.isSpeakerOn())
                            viewModel.setEnableAudio(btnMic?.isChecked ?: false)

                            CallingUtils.startCountdownStatus(binding.txtStatus, lifecycleScope)
                            CallingUtils.startCountDownForToggle(
                                binding.layoutButton,
                                binding.switchCamera,
                            )

                            // Setting the start time here changes back handling from hanging up to
                            // minimizing, and supplies CALL_TIME for the notification service.
                            startCallTime = System.currentTimeMillis()

                            // Passes the call layout's current width and height in pixels as the
                            // area within which the pip view can be dragged.
                            CallingUtils.swipeCamera(
                                binding.pipRenderer,
                                binding.layoutCall.width.toFloat(),
                                binding.layoutCall.height.toFloat(),
                            )
                        }
                }

                launch {
                    viewModel.eventRequestCamera
                        .events
                        .collect {
                            // The remote side asked to turn on video. Remote video is enabled at
                            // once and the local preview is hidden. Local video turns on only if
                            // the user answers Yes.
                            isVideoEnable = true
                            binding.pipRenderer.fadeOut()
                            IncomeService.getInstance().enableVideoRemote(true)
                            DialogUtil.showMessage(
                                this@InComeActivity,
                                messageRes = R.string.request_open_camera,
                                okRes = R.string.btn_text_yes,
                                cancelRes = R.string.btn_text_no,
                                canceledOnTouchOutside = false,
                                onOkClick = {
                                    binding.callToolbar.showCamera(true)
                                    IncomeService.getInstance().enableVideoLocal(true)
                                    binding.switchCamera.fadeIn()
                                    binding.pipRenderer.fadeIn()
                                    binding.layoutUser.fadeOut()
                                    binding.layoutVideo.visibility = View.GONE
                                    viewModel.setEnableVideo(true)
                                },
                                onCancelClick = { },
                            )
                        }
                }

                launch {
                    viewModel.eventActiveCamera
                        .events
                        .collect { isActive ->
                            if (isActive) {
                                // When the remote camera is on, the avatar layout is hidden. When
                                // it is off, the avatar layout returns with a message that names
                                // the remote user.
                                IncomeService.getInstance().enableVideoRemote(true)
                                binding.layoutVideo.visibility = View.GONE
                                binding.txtStatus.visibility = View.VISIBLE
                                binding.txtUserName.text = binding.remoteUsername
                                binding.layoutUser.fadeOut()
                            } else {
                                IncomeService.getInstance().enableVideoRemote(false)
                                binding.layoutVideo.visibility = View.VISIBLE
                                binding.txtStatus.visibility = View.GONE
                                binding.txtUserName.text =
                                    resources.getString(
                                        R.string.inform_inactive_camera,
                                        binding.remoteUsername,
                                    )
                                binding.layoutUser.fadeIn()
                            }
                        }
                }

                launch {
                    viewModel.dataReceiveStop
                        .events
                        .collect {
                            // A stop in received data ends the call the same way as a peer
                            // disconnect, with isExit false.
                            endCall()
                        }
                }

                launch {
                    viewModel.peerDisconnected
                        .events
                        .collect {
                            endCall(false)
                        }
                }
            }
        }

        binding.callToolbar.setDToolbarClickListener(
            object : DToolbarListener {
                override fun onAccept() {
                    // Accepting sends the pickup event and binds the renderers. Hang-up ends the
                    // call as an exit.
                    startCall()
                }

                override fun onHangUp() {
                    endCall(true)
                }

                override fun onToggleSpeaker(isEnabled: Boolean) {
                    viewModel.setEnableSpeaker(isEnabled)
                }

                override fun onToggleMicro(isEnabled: Boolean) {
                    viewModel.setEnableAudio(isEnabled)
                }

                override fun onToggleCamera(isEnabled: Boolean) {
                    lifecycleScope.launch {
                        // Any camera toggle marks the call as video from then on.
                        if (!isVideoEnable) {
                            isVideoEnable = true
                        }
                        if (!isEnabled) {
                            binding.pipRenderer.fadeOut()
                            // The 500 ms delays let one fade finish before the next view changes.
                            // On disable, the avatar returns only while the remote-camera-off
                            // layout is visible.
                            if (binding.layoutVideo.visibility == View.VISIBLE) {
                                delay(500)
                                binding.layoutUser.fadeIn()
                            }
                            viewModel.setEnableVideo(isEnabled)
                        } else {
                            binding.layoutUser.fadeOut()
                            delay(500)
                            binding.switchCamera.fadeIn()
                            binding.pipRenderer.fadeIn()
                            viewModel.setEnableVideo(isEnabled)
                        }
                    }
                }
            },
        )

        binding.switchCamera.clickDebounce {
            viewModel.switchCamera(
                object : SwitchCameraCallback {
                    override fun switchDone(isFrontCamera: Boolean) {
                        // The switch result is applied on the main thread through MainScope. The
                        // mirror is flipped only when the result reports the front camera, and
                        // each such result toggles the tag once.
                        MainScope().launch {
                            if (isFrontCamera) {
                                if (binding.pipRenderer.tag == "mirrorEnable") {
                                    binding.pipRenderer.setMirror(false)
                                    binding.pipRenderer.tag = "mirrorDisable"
                                } else if (binding.pipRenderer.tag == "mirrorDisable") {
                                    binding.pipRenderer.setMirror(true)
                                    binding.pipRenderer.tag = "mirrorEnable"
                                }
                            }
                        }
                    }

                    override fun switchError(error: String?) {
                        showSnackBar(error)
                    }
                },
            )
        }

        binding.layoutCall.clickDebounce {
            // Tapping the call area asks for confirmation before hanging up, but only after the
            // call was accepted and while the toolbar is in end-call state.
            if (binding.callToolbar.isEndCall && isStartCalling) {
                DialogUtil.showMessage(
                    this@InComeActivity,
                    messageRes = R.string.end_call_confirm,
                    cancelRes = R.string.btn_text_no,
                    okRes = R.string.btn_text_yes,
                    onOkClick = {
                        endCall(true)
                    },
                )
            }
        }

        // Auto-accept path that matches the hidden accept and cancel buttons in initViews.
        if (args.isNotification && !Settings.canDrawOverlays(this)) {
            startCall()
        }
    }

    /**
     * Stops ringing, tells the peer the call was picked up, and binds both renderers with the
     * current video mode. The status stays "connecting" until peerConnected fires.
     */
    private fun startCall() {
        isStartCalling = true
        binding.txtStatus.text = resources.getString(R.string.connecting)
        RingtonePlayer.stopCallIncome()
        RingtonePlayer.stopVibrator()
        viewModel.sendEventPickupCall()
        viewModel.initView(binding.pipRenderer, binding.fullscreenRenderer, isVideoEnable)
    }

    /**
     * Runs once. It plays the end tone through the speaker when the speaker toggle is on, shows
     * the ended state, and hands off to endCallIn. A true result in its callback finishes the
     * whole affinity, and false removes only this task.
     */
    private fun endCall(isExit: Boolean = false) {
        if (!isEndCall) {
            isEndCall = true
            RingtonePlayer.ringEndCall(this, binding.callToolbar.isSpeakerOn())
            binding.txtStatus.tag = resources.getString(R.string.end_call)
            binding.txtStatus.text = resources.getString(R.string.end_call)
            binding.pipRenderer.visibility = View.GONE
            binding.layoutUser.fadeIn()
            binding.callToolbar.fadeOut()
            viewModel.endCallIn(isExit, args.isNotification) {
                if (it) {
                    finishAffinity()
                } else {
                    finishAndRemoveTask()
                }
            }
        }
    }

    /**
     * On API 26+ it uses 3:4 portrait parameters, and API 31+ also enables auto-enter and seamless
     * resize. On API 24–25 it enters PiP without parameters. Below API 24 it does nothing.
     */
    private fun minimize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(3, 4))
                        .setAutoEnterEnabled(true)
                        .setSeamlessResizeEnabled(true)
                        .build()
                } else {
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(3, 4))
                        .build()
                }
            setPictureInPictureParams(params)
            enterPictureInPictureMode(params)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enterPictureInPictureMode()
        }
    }

    /**
     * When a picture-in-picture window has been dismissed the task no longer has a usable back
     * stack, so finishing also removes the task and relaunches the app's main screen in a fresh
     * task instead of just closing.
     */
    override fun finish() {
        if (isBackstackLost) {
            finishAndRemoveTask()
            // makeRestartActivityTask builds a main-activity intent with NEW_TASK and CLEAR_TASK
            // flags, so NetAloActivity starts in a clean task.
            val intent =
                Intent.makeRestartActivityTask(
                    ComponentName(
                        this,
                        NetAloActivity::class.java,
                    ),
                )
            startActivity(intent)
        } else {
            super.finish()
        }
    }

    override fun onBackPressed() {
        // Before the peer connects, back hangs up. Once connected, it minimizes into PiP or opens
        // the PiP settings. After the call has ended, it uses the default behaviour.
        if (!isEndCall) {
            if (startCallTime.isNotNull()) {
                if (hasPipSupport()) {
                    if (hasPipPermission()) {
                        minimize()
                    } else {
                        openPipSetting()
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                endCall(true)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onUserLeaveHint() {
        // Fires when the user leaves, for example by pressing Home. Without PiP permission it
        // opens the settings and returns early, so super is not called.
        if (hasPipSupport()) {
            if (!hasPipPermission()) {
                openPipSetting()
                return
            }
            minimize()
        }
        super.onUserLeaveHint()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag marks a call screen as active. onStop clears it.
        CallingUtils.isOnCall = true
        // API 28+ uses the activity methods to show over the lock screen and dismiss it. Older
        // versions use window flags, and only that branch also keeps the screen on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            (getSystemService(KEYGUARD_SERVICE) as KeyguardManager?)?.requestDismissKeyguard(
                this,
                null,
            )
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            )
        }
    }

    override fun onPause() {
        // Released on pause so the screen is not held off after the activity leaves the
        // foreground. The proximity listener is then removed.
        if (wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        super.onPause()
        CallingUtils.unregisterProximitySensor(this)
    }

    override fun onStop() {
        super.onStop()
        CallingUtils.isOnCall = false
        // Stopping while in PiP, such as when the PiP window is dismissed, ends the call.
        if (isInPipMode) {
            endCall(true)
        }
        // If the accepted call is still running and PiP is unsupported, a foreground service keeps
        // a notification with the caller, the type and the start time, which falls back to 0.
        if (isStartCalling && !isEndCall) {
            if (!hasPipSupport()) {
                val intent = Intent(this, CallingNotificationService::class.java)
                val bundle = Bundle()
                bundle.putString("CALLER", binding.remoteUsername)
                bundle.putString("CALL_TYPE", if (isVideoEnable) "Video" else "Audio")
                bundle.putLong("CALL_TIME", startCallTime ?: 0L)
                intent.putExtras(bundle)
                ContextCompat.startForegroundService(this, intent)
            }
        }
        if (powerManager != null) {
            powerManager!!.isInteractive
        }
    }

    override fun onResume() {
        super.onResume()
        // Near the sensor, the lock is acquired for at most 10 × 60 × 1000 = 600,000 ms (10
        // minutes), which turns the screen off. Far from it, the lock is released.
        CallingUtils.registerProximitySensor(
            this,
            nearDeviceFun = {
                if (wakeLock != null && wakeLock?.isHeld != true) {
                    wakeLock?.acquire((10 * 60 * 1000L))
                }
            },
            farDeviceFun = {
                if (wakeLock != null && wakeLock?.isHeld == true) {
                    wakeLock?.release()
                }
            },
        )
        // Stops the calling service when the screen returns, which is the counterpart of the
        // service started in onStop.
        viewModel.stopCallingService()
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Call buttons are hidden inside the small PiP window. Leaving PiP marks the back stack as
        // lost, so the next finish() relaunches the main screen.
        if (isInPictureInPictureMode) {
            binding.layoutButton.visibility = View.GONE
        } else {
            binding.layoutButton.visibility = View.VISIBLE
            isBackstackLost = true
        }
        this.isInPipMode = isInPictureInPictureMode
    }
}
