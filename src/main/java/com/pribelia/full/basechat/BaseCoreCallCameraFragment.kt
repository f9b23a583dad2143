/*
 * Adds camera capture, gallery selection, a group-unavailable popup and call starting to SDK data
 * fragments. A camera request comes in as a fragment result, passes the camera permission check,
 * creates a temporary file, stores its Uri in fileUri and launches the matching capture contract.
 * When the capture succeeds, the result handler reads the same fileUri. For chat fragments, and
 * for profile fragments when it is an image, it hands the Uri to the view model's preview.
 * Otherwise it posts the Uri on captureImage or captureVideo. Launch flags on NetAloSDK let only
 * one image and one video capture run at a time.
 */
package com.pribelia.full.basechat

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResultListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.ui.main.chat.BaseChatFragment
import com.pribelia.full.ui.main.profile.ProfileUpdateFragment
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.CompressUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseCoreCallCameraFragment<DB: ViewDataBinding, VM: BaseViewModel>(
    @LayoutRes layoutId: Int,
    viewModelClass: Class<VM>
) : BaseSDKDataFragment<DB, VM>(layoutId, viewModelClass) {

    /**
     * Target of the latest capture or gallery pick. It is written before launch and read by the
     * result handlers, because the capture contracts return only a Boolean, not the Uri.
     */
    var fileUri: Uri? = null
    /**
     * Posts image Uris for fragments that are neither chat nor profile fragments, including the
     * first gallery pick from SELECT_PHOTO_VIDEO.
     */
    val captureImage: BroadcastEventBus<Uri> = BroadcastEventBus()
    val captureVideo: BroadcastEventBus<Uri> = BroadcastEventBus()

    /**
     * Set while the group-unavailable dialog is showing, so repeated calls don't stack dialogs;
     * only the OK click clears it.
     */
    private var isShowNotAvailablePopup = false

    /**
     * TakePicture writes the photo into the Uri given at launch and reports only success, so a
     * false result (cancelled or failed) posts nothing.
     */
    private val getCameraImage = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        // The capture is back, so the next request may open the camera again.
        NetAloSDK.cameraImageLaunched = false
        if (result) {
            fileUri?.let {
                // Both branches go to openConfirmImage, so chat and profile fragments show the
                // confirm screen instead of using the event bus.
                if (this is BaseChatFragment) {
                    (this.viewModel as? BaseSDKViewModel)?.openConfirmImage(it.toString())
                } else if (this is ProfileUpdateFragment) {
                    (this.viewModel as? BaseSDKViewModel)?.openConfirmImage(it.toString())
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        captureImage.postEvent(it)
                    }
                }
            }
        }
    }

    /**
     * Unlike the image handler, only chat fragments get the preview here; profile fragments
     * receive the video through captureVideo.
     */
    private val getCameraVideo = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { result ->
        NetAloSDK.cameraVideoLaunched = false
        if (result) {
            fileUri?.let {
                if (this is BaseChatFragment) {
                    (this.viewModel as? BaseSDKViewModel)?.openVideoPreview(it.toString())
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        captureVideo.postEvent(it)
                    }
                }
            }
        }
    }

    /**
     * Registers the fragment result listeners here, so every subclass reacts to the camera and
     * selection keys under its own fragment result listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("OPEN_IMAGE_CAMERA") { _, _ ->
            checkPermissionCamera(
                action = {
                    Logger.d("requestOpenImageCamera")
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // The launched flag lives on NetAloSDK, so it is shared across every
                            // fragment instance; once set, no later request opens the camera until
                            // the capture comes back and clears it.
                            if (!NetAloSDK.cameraImageLaunched) {
                                NetAloSDK.cameraImageLaunched = true

                                // Returns null when no file can be made; the branch below then
                                // clears the flag so later requests are not blocked.
                                val createTempImageFile = CompressUtil.createTempImageFile()
                                createTempImageFile?.let {
                                    fileUri = UriUtils.file2Uri(it)
                                    getCameraImage.launch(fileUri)
                                } ?: run {
                                    // No file means no launch, so the flag must drop here or every
                                    // later image request would be skipped.
                                    NetAloSDK.cameraImageLaunched = false
                                }
                            }
                        } catch (e: IOException) {
                            // A failure while preparing the file clears the launched flag.
                            NetAloSDK.cameraImageLaunched = false
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                },
                callbackDenied = {

                }
            )
        }
        // Same flow as the image request, using the video file helper, the video launcher and the
        // video flag.
        setFragmentResultListener("OPEN_VIDEO_CAMERA") { _, _ ->
            checkPermissionCamera(
                action = {
                    Logger.d("requestOpenVideoCamera")
                    try {
                        CoroutineScope(Dispatchers.IO).launch {
                            if (!NetAloSDK.cameraVideoLaunched) {
                                NetAloSDK.cameraVideoLaunched = true

                                // A null file clears cameraVideoLaunched below, as in the image
                                // path.
                                val createTempVideoFile = CompressUtil.createTempVideoFile()
                                createTempVideoFile?.let {
                                    fileUri = UriUtils.file2Uri(it)
                                    getCameraVideo.launch(fileUri)
                                } ?: run {
                                    NetAloSDK.cameraVideoLaunched = false
                                }
                            }
                        }
                    } catch (e: IOException) {
                        NetAloSDK.cameraVideoLaunched = false
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                },
                callbackDenied = {

                }
            )
        }

        // Compares simple class names, so only a class named exactly BaseChatFragment skips this
        // listener; a subclass with a different simple name still registers it.
        if (this::class.java.simpleName != BaseChatFragment::class.java.simpleName) {
            // Only the first selected item is used: picking three photos posts just the first
            // file's Uri on captureImage, and a missing or empty list does nothing.
            setFragmentResultListener("SELECT_PHOTO_VIDEO") { _, bundle ->
                val data = bundle.getParcelableArrayList<LocalFileModel>("data")
                data?.let {
                    if (it.isNotEmpty()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val file = File(it[0].filePath)
                            fileUri = UriUtils.file2Uri(file)
                            fileUri?.let { uri ->
                                captureImage.postEvent(uri)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The callback runs only from the OK button and always receives true; while a dialog is
     * flagged as showing, further calls return at once without invoking it.
     */
    fun showNotAvailableGroupPopup(callback: (result: Boolean) -> Unit) {
        if (!isShowNotAvailablePopup) {
            isShowNotAvailablePopup = true
            CoroutineScope(Dispatchers.Main).launch {
                DialogUtil.showMessage(
                    context = requireContext(),
                    titleRes = R.string.popup_confirm,
                    messageRes = R.string.text_group_not_available,
                    okRes = R.string.qr_code_not_join_group_text_button,
                    onOkClick = {
                    if (isShowNotAvailablePopup) {
                        isShowNotAvailablePopup = false
                    }
                    callback.invoke(true)
                })
            }
        }
    }

    /**
     * Suspends for as long as it collects startCallingScreen events, so the caller must run it in
     * its own coroutine. Only a Success with non-null data opens a call, using the group's own
     * isCallVideo; every other result is ignored.
     */
    suspend fun callEvent() {
        (viewModel as? BaseSDKViewModel)?.apply {
            startCallingScreen.events.collect {
                when (it) {
                    is ResultData.Success -> {
                        val group = it.data
                        group?.let { grp ->
                            openCall(grp, grp.isCallVideo)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A receiverId of exactly 0 does nothing. Otherwise the camera and microphone permissions for
     * calling are checked first, and any message from makeNewCall is shown as a snackbar.
     */
    fun checkCall(receiverId: Long?, isVideoEnable: Boolean) {
        if (receiverId != 0L) {
            checkPermissionCall(
                action = {
                    (this.viewModel as? BaseSDKViewModel)?.makeNewCall(
                        groupId = receiverId ?: 0L,
                        isVideoEnable = isVideoEnable,
                        onResult = {
                            showSnackBar(it)
                        }
                    )
                },
                callbackDenied = {

                }
            )
        }
    }
}
