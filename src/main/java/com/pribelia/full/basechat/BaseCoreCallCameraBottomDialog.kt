/*
 * Abstract base bottom dialog that turns camera captures and gallery picks into Uri events, and
 * starts or opens calls when its view model is a BaseSDKViewModel. An "OPEN_IMAGE_CAMERA" fragment
 * result passes a camera permission check and then runs requestOpenCamera, which creates a temp
 * file, stores its Uri in fileUri and launches the TakePicture contract. When the camera reports
 * success, the callback posts whatever fileUri holds at that moment to captureImage. A
 * "SELECT_PHOTO_VIDEO" result also writes fileUri and posts it to selectedImage, so both paths
 * share that field.
 */
package com.pribelia.full.basechat

import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResultListener

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.CompressUtil

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseCoreCallCameraBottomDialog<DB : ViewDataBinding, VM : BaseViewModel>(layoutId: Int, viewModelClass: Class<VM>) : BaseSDKBottomDialog<DB, VM>(layoutId, viewModelClass) {

    /**
     * Guards against stacking popups: set when the not-available popup opens and cleared only from
     * its OK click.
     */
    private var isShowNotAvailablePopup = false
    val captureImage = BroadcastEventBus<Uri>()
    val selectedImage = BroadcastEventBus<Uri>()

    var fileUri: Uri? = null
    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed, before it is started, as the activity result API requires.
     */
    private val getCameraImage: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            fileUri?.let { CoroutineScope(Dispatchers.IO).launch { captureImage.postEvent(it) } }
        }
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("OPEN_IMAGE_CAMERA") { _, _ ->
            checkPermissionCamera(
                ::requestOpenCamera
            ) {}
        }
        setFragmentResultListener("SELECT_PHOTO_VIDEO") { _, bundle ->
            val photos = bundle.getParcelableArrayList<LocalFileModel>("data")
            // A null or empty list is ignored, and of several picks only the first file is used.
            if (photos?.isNotEmpty() == true) {
                CoroutineScope(Dispatchers.IO).launch {
                    val file = File(photos[0].filePath)
                    fileUri = UriUtils.file2Uri(file)
                    fileUri?.let { selectedImage.postEvent(it) }
                }
            }
        }
    }


    /**
     * Functions for calling
     * */
    fun checkCall(contactListId: Long?, isVideoCall: Boolean) {
        // An id of 0 means there is nobody to call; a missing id is still passed on as 0
        if (contactListId == 0L) return
        // The second lambda is the permission-denied path and does nothing, so a refused
        // permission ends the attempt silently.
        checkPermissionCall({
            (viewModel as? BaseSDKViewModel)?.makeNewCall(
                contactListId ?: 0L,
                isVideoCall
            ) { payload -> showSnackBar(payload) }
        }, {
            // Do nothing
        })
    }

    /**
     * Suspends for as long as it collects startCallingScreen events, so the caller's coroutine
     * controls how long calls are opened; non-Success results and null data are skipped.
     */
    suspend fun callEvent() {
        (viewModel as? BaseSDKViewModel)?.let { mCallViewModel ->
            mCallViewModel.startCallingScreen.events.collect { data ->
                if (data is ResultData.Success) {
                    data.data?.let { mCallViewModel.openCall(it, it.isCallVideo) }
                }
            }
        }
    }
    /**
     * END functions for calling
     * */

    internal fun requestOpenCamera() {
        Logger.e("requestOpenCamera")
        try {
            CoroutineScope(Dispatchers.IO).launch {
                // When no temp file is created, the camera is not launched and fileUri keeps its
                // previous value.
                val photoFile = CompressUtil.createTempImageFile()
                photoFile?.let {
                    val size = ImageUtils.getSize(it.path)
                    ImageUtils.rotate(
                        ImageUtils.getBitmap(it.path),
                        ImageUtils.getRotateDegree(it.path),
                        size[0] / 2f,
                        size[1] / 2f
                    )
                    // The Uri is stored before launching so the TakePicture callback can post it
                    // once the camera writes to that file.
                    fileUri = UriUtils.file2Uri(photoFile)
                    getCameraImage.launch(fileUri)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showNotAvailableGroupPopup(callback: (pos: Boolean) -> Unit) {
        // Only the first call shows the dialog; later calls return without invoking callback until
        // OK resets the flag.
        if (isShowNotAvailablePopup.not()) {
            isShowNotAvailablePopup = true
            CoroutineScope(Dispatchers.Main).launch {
                DialogUtil.showMessage(
                    requireContext(),
                    R.string.popup_confirm,
                    R.string.text_group_not_available,
                    R.string.qr_code_not_join_group_text_button,
                    onOkClick = {
                        if (isShowNotAvailablePopup) {
                            isShowNotAvailablePopup = false
                        }
                        callback(true)
                    },
                    canceledOnTouchOutside = true
                )
            }
        }
    }
}
