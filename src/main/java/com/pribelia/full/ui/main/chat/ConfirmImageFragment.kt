/*
 * Shows a captured photo and lets the user either use it as-is or stamp it with the current
 * address, weekday, date, time and coordinates. The result goes back to the caller as a fragment
 * result before the view is dismissed. Tapping tvUseImage either returns the original URI at once,
 * posts it through groupViewModel when editing info, or reveals the stamping controls when
 * useDrawLocation is set. drawLocation toggles the overlay and sets hasDrawLocation, which the
 * send button reads to choose between returning a rendered copy of rlImage and returning the
 * original URI. If location services are off, an enable dialog is requested, and onActivityResult
 * retries drawLocation on RESULT_OK.
 */
package com.pribelia.full.ui.main.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.TimeUtils
import com.pribelia.base.chat.util.toast
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.FragmentDrawLocationImageBinding
import com.pribelia.full.firebase.LocationTrackerHelper
import com.pribelia.full.ui.main.group.GroupViewModel
import com.pribelia.full.ui.main.group.postImage
import com.pribelia.full.ui.sdk.NetAloSDK
import com.blankj.utilcode.util.SnackbarUtils
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ConfirmImageFragment :
    Hilt_ConfirmImageFragment<FragmentDrawLocationImageBinding, ChatViewModel>(
        R.layout.fragment_draw_location_image,
        ChatViewModel::class.java
    ) {

    /**
     * Navigation arguments supply the photo uri plus the useDrawLocation and isEditInfo flags,
     * which initViews reads once.
     */
    private val args by navArgs<ConfirmImageFragmentArgs>()
    /**
     * Scoped to the hosting activity, so the image posted here reaches whichever screen shares
     * that GroupViewModel.
     */
    private val groupViewModel: GroupViewModel by activityViewModels()

    /**
     * True only while the location overlay is shown; the send button uses it to decide whether to
     * render the view or reuse the original file.
     */
    private var hasDrawLocation = false
    /**
     * The default is overwritten from args in initViews before any click can read it.
     */
    private var useDrawLocation = true
    private var isEditInfo = false

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun drawLocation() {
        val locationManager = requireActivity()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            if (binding.layoutText.visibility == View.GONE) {
                LocationTrackerHelper.getLastLocation({ location: Location? ->
                    if (location != null) {
                        try {
                            // The flag, icon and visibility are set before geocoding, so an
                            // exception later in this block still leaves the overlay shown with
                            // whatever text was already set.
                            hasDrawLocation = true
                            binding.ivInfoLocation.setImageResource(R.drawable.ic_info_location)
                            binding.tvLocationInfo.setTextColor(Color.WHITE)
                            binding.layoutText.visibility = View.VISIBLE
                            // Asks for at most one result; a null list fails at the !! and an
                            // empty one fails at index 0, and both are swallowed by the catch.
                            val address = Geocoder(
                                requireContext(),
                                Locale.getDefault()
                            ).getFromLocation(
                                location.latitude,
                                location.longitude,
                                1
                            )
                            binding.tvAddress.text = address!![0].getAddressLine(0)
                            val timeInMills = System.currentTimeMillis()
                            // The pattern uses hh, a 12-hour clock with no AM/PM marker, so
                            // morning and evening times render alike.
                            val currentTime =
                                TimeUtils.toDate(timeInMills, "dd/MM/yyyy - hh:mm:ss")
                            // EEEE gives the full weekday name in the default locale, so
                            // tvDateTime reads "<weekday>, <dd/MM/yyyy - hh:mm:ss>".
                            val day =
                                SimpleDateFormat("EEEE").format(Date())
                            binding.tvDateTime.text = "$day, $currentTime"
                            // Double.toString keeps full precision, and the formatted resource
                            // string is passed through getSpannedText before display.
                            binding.tvLatitude.text =
                                AppUtils.getSpannedText(
                                    requireContext().getString(
                                        R.string.str_latitude,
                                        location.latitude.toString()
                                    )
                                )
                            binding.tvLongitude.text = AppUtils.getSpannedText(
                                requireContext().getString(
                                    R.string.str_longitude,
                                    location.longitude.toString()
                                )
                            )
                        } catch (e: Exception) {
                            // Geocoding or formatting failures are ignored
                        }
                    } else {
                        requireContext().toast(
                            StringUtils.getString(R.string.str_location_not_found),
                            Toast.LENGTH_SHORT
                        )
                    }
                }, requireActivity())
            } else {
                // Turning the overlay off resets the icon to its disabled form and greys the
                // label.
                hasDrawLocation = false
                binding.ivInfoLocation.setImageResource(R.drawable.ic_info_location_disable)
                binding.tvLocationInfo.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_grey_959595
                    )
                )
                binding.layoutText.visibility = View.GONE
            }
        } else {
            // The dialog's outcome returns through onActivityResult with this request code.
            LocationTrackerHelper.getLocationEnableDialog(this, LOCATION_DIALOG_REQUEST_CODE)
        }
    }

    override fun initViews() {
        useDrawLocation = args.useDrawLocation
        isEditInfo = args.isEditInfo

        // The photo is shown from the passed URI string; the same string is reused whenever the
        // original image is returned.
        binding.ivPhoto.setImageURI(Uri.parse(args.uri))
        binding.ivInfoLocation.clickDebounce {
            drawLocation()
        }
        binding.tvLocationInfo.clickDebounce {
            drawLocation()
        }
        binding.btnSendImage.clickDebounce {
            // rlImage holds the photo together with the overlay, so the rendered bitmap carries
            // the stamp. If file creation returns null, no result is set and the dialog stays
            // open.
            if (hasDrawLocation) {
                val file = AppUtils.createFileFromBitmap(
                    requireContext(),
                    binding.rlImage.drawToBitmap()
                )
                file?.apply {
                    setFragmentResult(
                        CONFIRM_CAPTURED_IMAGE,
                        bundleOf("data" to Uri.fromFile(this))
                    )
                    dismiss()
                }
            } else {
                // Without an overlay, the original capture is returned unchanged under the same
                // key and "data" bundle entry.
                setFragmentResult(
                    CONFIRM_CAPTURED_IMAGE,
                    bundleOf("data" to Uri.parse(args.uri))
                )
                dismiss()
            }
        }
        binding.ivClose.clickDebounce {
            dismiss()
        }
        binding.tvRecapture.clickDebounce {
            // Resets the SDK camera flag, then asks the listener to reopen the camera with an
            // empty bundle.
            NetAloSDK.cameraImageLaunched = false
            setFragmentResult("OPEN_IMAGE_CAMERA", bundleOf())
            dismiss()
        }
        binding.tvUseImage.clickDebounce {
            // When stamping is allowed, the ask layout is replaced by the controls for drawing
            // location, closing and saving. Otherwise the image is used straight away.
            if (useDrawLocation) {
                binding.layoutAsk.visibility = View.GONE
                binding.layoutControl.visibility = View.VISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.ivSave.visibility = View.VISIBLE
            } else {
                if (isEditInfo) {
                    groupViewModel.postImage(Uri.parse(args.uri))
                    dismiss()
                } else {
                    setFragmentResult(
                        CONFIRM_CAPTURED_IMAGE,
                        bundleOf("data" to Uri.parse(args.uri))
                    )
                    dismiss()
                }
            }
        }
        binding.ivSave.clickDebounce {
            // The bitmap is taken on the main thread before switching to IO, because drawing a
            // view must happen on the UI thread. A failed save shows nothing.
            val bitmap = binding.rlImage.drawToBitmap()
            lifecycleScope.launch(Dispatchers.IO) {
                val value = AppUtils.saveToGallery(requireContext(), bitmap)
                if (value) {
                    // The snackbar must be shown on the main thread, so the success path switches
                    // back after the IO write.
                    withContext(Dispatchers.Main) {
                        SnackbarUtils.with(requireView()).apply {
                            setMessage(getString(R.string.str_save_success))
                            showSuccess()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    override fun setupTheme() {
        binding.apply {
            // Only the close and send controls receive the theme colour.
            themeHelperImpl.setThemeColorForViews(ivClose, btnSendImage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled results are ignored, so the overlay stays off if the
        // user declines to enable location.
        if (requestCode == LOCATION_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            drawLocation()
        }
    }

    companion object {
        const val LOCATION_DIALOG_REQUEST_CODE = 9999

        /**
         * Result key shared by every path that returns an image; its bundle always holds a Uri
         * under "data".
         */
        const val CONFIRM_CAPTURED_IMAGE = "CONFIRM_CAPTURED_IMAGE"
    }
}
