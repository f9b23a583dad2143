/*
 * Lets the user choose a gallery image or take a camera photo, then passes its Uri to the shared
 * GroupViewModel. Each click in initData starts an activity with its own request code, and
 * onActivityResult uses that code to decide where the Uri comes from. For the camera, the file is
 * created before launch and kept in photoFile until the result returns.
 */
package com.pribelia.full.ui.main.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ViewChooseImagePopupBinding
import com.pribelia.lite.util.AppUtils
import java.io.File
import java.io.IOException

class ChooseImageDialog : BaseSDKBottomDialog<ViewChooseImagePopupBinding, GroupViewModel>(
    R.layout.view_choose_image_popup,
    GroupViewModel::class.java
) {

    private val REQUEST_SELECT_GALLERY_CODE = 1111

    internal val REQUEST_TAKE_IMAGE_CODE = 1112
    var photoFile: File? = null

    override fun initData() {
        // For a gallery pick, the chosen image's Uri comes back in the result Intent's data.
        binding.llPhotoLibrary.clickDebounce {
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            photoPickerIntent.type = "image/*"
            startActivityForResult(
                Intent.createChooser(photoPickerIntent, "Select Image"),
                REQUEST_SELECT_GALLERY_CODE
            )
        }
        binding.llTakePhoto.clickDebounce {
            // The capture intent is only built after camera permission is granted; cancelling does
            // nothing.
            checkPermissionCamera(
                onAllow = {
                    val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (takePhotoIntent.resolveActivity(requireActivity().packageManager) != null) {
                        // A local copy, so the field is overwritten only once a file exists and a
                        // content Uri has been made for it.
                        var photoFile: File? = null
                        try {
                            photoFile = AppUtils.createImageFile(requireActivity())
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                        }
                        if (photoFile != null) {
                            // The camera app gets a content Uri from FileProvider and writes the
                            // full-size image there.
                            val data = FileProvider.getUriForFile(
                                requireContext(),
                                "com.pribelia.netalo.sdk.dev" + ".provider",
                                photoFile
                            )

                            // Stored because the camera branch below builds the image Uri from
                            // this file rather than from the result Intent.
                            this.photoFile = photoFile
                            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, data)
                            startActivityForResult(takePhotoIntent, REQUEST_TAKE_IMAGE_CODE)
                        }
                    }
                },
                onCancel = {

                }
            )

        }
    }

    override fun initViews() {

    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 1
    }

    override fun setupTheme() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_GALLERY_CODE) {
                // A RESULT_OK with no data Uri is ignored, including onBack.
                data?.data?.let {
                    viewModel.onBack()
                    viewModel.postImage(it)
                }
            } else if (requestCode == REQUEST_TAKE_IMAGE_CODE) {
                // Unlike the gallery branch, onBack runs even when photoFile is null.
                viewModel.onBack()
                photoFile?.let {
                    viewModel.postImage(Uri.fromFile(it))
                }
            }
        }
    }
}
