/*
 * Shows a bottom sheet where the user picks photos and videos, documents or a location, and hands
 * the choice back to the caller through fragment results keyed by the companion constants.
 * initViews picks a mode. Opened with a message or for SOS, the sheet goes straight to the map;
 * otherwise it shows the media picker with its tabs. initData starts collectors on the view
 * lifecycle scope for local media, documents and incoming message and live-location events. In map
 * mode a SupportMapFragment reports to onMapReady, which checks permission and then either shows
 * the passed message's location or starts device tracking. Every position is drawn as a single
 * marker by setCurrentPosition. currentLocation, googleMap and myMarker are written by these
 * callbacks and read when a map snapshot is sent.
 */
package com.pribelia.full.ui.main.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadBitmapSync
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentSelectPhotoBinding
import com.pribelia.full.databinding.loadImageAvatar
import com.pribelia.full.firebase.LocationTrackerHelper
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.chat.TimerLocationDialog
import com.pribelia.full.ui.main.profile.adapter.SelectDocumentAdapter
import com.pribelia.full.ui.main.profile.adapter.SelectMediaAdapter
import com.pribelia.full.ui.main.profile.adapter.SelectPhotoAction
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.DialogUtil
import com.blankj.utilcode.util.SnackbarUtils
import com.pribelia.full.widget.avatar.AvatarView
import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.getFileUrl
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnMapReadyCallback so the SupportMapFragment built in initMap calls back into
 * onMapReady on this same instance.
 */
@AndroidEntryPoint
class SelectMediaFragment : Hilt_SelectMediaFragment<FragmentSelectPhotoBinding, SelectMediaViewModel>(
    R.layout.fragment_select_photo,
    SelectMediaViewModel::class.java
),
    OnMapReadyCallback {

    /**
     * Navigation arguments. A non-null neMessage switches the sheet to showing that message's
     * location. isChat and isSentSos choose which tabs and actions appear.
     */
    internal val args: SelectMediaFragmentArgs by navArgs()

    /**
     * Each adapter is created only the first time its list is empty in the view model. Until then
     * it stays null, so every call through it uses a safe call.
     */
    internal var mediaAdapter: SelectMediaAdapter? = null
    internal var documentAdapter: SelectDocumentAdapter? = null
    /**
     * Remembers whether at least one item is selected, so the send bar shows again when
     * initMediaPanel runs after a tab switch.
     */
    private var isSelectMedia = false
    /**
     * Set in onMapReadyInternal, which runs only once location permission is granted. initMap
     * returns early once this is set, so the map fragment is never added twice.
     */
    internal var googleMap: GoogleMap? = null
    internal val mainSdkViewModel: MainSdkViewModel by activityViewModels()

    /**
     * Latest known position. It comes from the passed message, from getLastLocation or from
     * locationCallback. Snapshot sends need it to be non-null; otherwise a waiting-for-location
     * snackbar is shown.
     */
    internal var currentLocation: Location? = null
    /**
     * The one marker this fragment draws. setCurrentPosition removes it before adding a
     * replacement.
     */
    internal var myMarker: Marker? = null
    internal var isChat: Boolean = false
    internal var isSentSos: Boolean = false
    /**
     * Written when an event carries a message with the same id as the argument, and when the
     * argument's live location has a positive updated time.
     */
    internal var messageLocationUpdated: NeMessage? = null

    private val mimetypes = arrayOf(
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/msword", "application/pdf", "text/plain",
        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

    // The picked document is copied and handed back under SELECT_FILE as a LocalFileModel, the form
    // the chat's FileResultListener reads.
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SelectMediaResultCallback(this))

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setViewModel() = BR.viewModel
    /**
     * The mode switch used throughout: the map-only layout, the source of the marker's display
     * name, who may tap the live trip row, and dismissing the sheet on live-location events.
     */
    internal fun isMapFromMessage(): Boolean = args.neMessage.isNotNull()

    /**
     * isChat and isSentSos must be copied from args before initData runs, because initData checks
     * isSentSos to decide whether to build the media panel.
     */
    override fun initViews() {
        isChat = args.isChat
        isSentSos = args.isSentSos
        initData()
        // Media mode. Chat shows all three tabs; elsewhere only the photo tab shows. The send bar
        // starts hidden and disabled until updateCount reports a selection.
        if (!isMapFromMessage() && !isSentSos) {
            with(binding) {
                if (isChat) {
                    tvPhotoAndVideo.visibility = View.VISIBLE
                    tvDocuments.visibility = View.VISIBLE
                    tvLocation.visibility = View.VISIBLE
                } else {
                    tvPhotoAndVideo.visibility = View.VISIBLE
                    tvDocuments.visibility = View.GONE
                    tvLocation.visibility = View.GONE
                }

                pbFileLoading.visibility = View.VISIBLE
                setViewSelected(true, tvPhotoAndVideo)
                setViewSelected(false, tvDocuments)
                setViewSelected(false, tvLocation)

                rlSelected.isEnabled = false
                rlSelected.visibility = View.GONE
            }
        } else {
            binding.tvTitle.text = StringUtils.getString(R.string.popup_select_location)
            binding.llFileType.visibility = View.GONE
            binding.rcvSelectPhotos.visibility = View.GONE
            binding.layoutLiveTrip.visibility = View.GONE
            binding.llTitleShareLocation.visibility = View.GONE
            binding.layoutSendCurrentLocation.isClickable = false
            initMap()
        }

        // Every tap is debounced. Each tab tap swaps which panel is visible and re-highlights the
        // tabs.
        with(binding) {
            icClose.clickDebounce { dismiss() }
            rlSelected.clickDebounce { onSelectClicked() }
            tvPhotoAndVideo.clickDebounce { showPhotoPanel() }
            tvDocuments.clickDebounce { showDocumentPanel() }
            tvLocation.clickDebounce { showLocationPanel() }
        }
    }

    override fun initData() {
        // Two child coroutines let both collections run side by side. Both are cancelled together
        // when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                observeLocalMedia()
            }
            launch {
                viewModel.localDocumentResult.events.collect(DocumentListCollector(this@SelectMediaFragment))
            }
        }

        // The media list is loaded only in media mode; map mode never builds the photo grid.
        if (!isMapFromMessage() && !isSentSos) {
            initMediaPanel()
        }
        // A message event whose id matches the argument is kept as the latest copy. Any
        // NeLiveLocation event closes the sheet, but only while it shows a message's location.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.getNetAloEvent().receive<NeMessage>().collect { message ->
                    if (message.id == args.neMessage?.id) {
                        messageLocationUpdated = message
                    }
                }
            }
            launch {
                viewModel.getNetAloEvent().receive<NeLiveLocation>().collect {
                    if (isMapFromMessage()) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Handles only the location-enable dialog opened by initMap. If the user accepts, tracking
     * starts. Any other answer closes the sheet, because the map would have no device position to
     * show.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOCATION_DIALOG_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startTrackingLocation()
            } else {
                this.dismiss()
            }
        }
    }

    /**
     * Unregisters with the same locationCallback object that startTrackingLocation registered, so
     * updates stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearData()
        LocationTrackerHelper.stopReceivingLocationUpdates(locationCallback)
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.rlSelected, binding.icClose)
    }

    /**
     * All map setup waits for location permission. If it is refused, the map stays without a
     * marker, and the my-location button and share layout stay hidden.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        checkPermissionLocation({ onMapReadyInternal(googleMap) }) {
            // when all permission denied
        }
    }

    /**
     * This method will be run when permission granted Location
     * */
    private fun onMapReadyInternal(googleMap: GoogleMap) {
        // The my-location button re-centres on currentLocation. It does nothing until a position
        // is known.
        binding.myLocationButton.visibility = View.VISIBLE
        binding.layoutShareLocation.visibility = View.VISIBLE

        binding.myLocationButton.clickDebounce {
            currentLocation?.run {
                setCurrentPosition(LatLng(latitude, longitude), googleMap, null)
            }
        }
        this.googleMap = googleMap
        // The dark map style is applied only when the theme helper reports dark mode.
        if (themeHelperImpl.isDarkMode) {
            this.googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_dark_style))
        }

        this.googleMap!!.uiSettings.isZoomControlsEnabled = false
        // With a message, type 14 reads attachment.location and needs both lat and long before it
        // sets currentLocation and draws the owner's avatar. Type 15 goes to the live-location
        // layout, and any other type shows nothing. Without a message, device tracking starts.
        googleMap.let { map ->
            if (isMapFromMessage()) {
                when (args.neMessage?.type) {
                    14 -> {
                        args.neMessage?.attachment?.location?.let { location ->
                            if (location.lat.isNotNull() && location.long.isNotNull()) {
                                // The provider string passed to Location is only a label; the
                                // coordinates come from the message.
                                currentLocation = Location("Message Location").apply {
                                    latitude = location.lat!!
                                    longitude = location.long!!
                                }
                                setCurrentPosition(
                                    LatLng(location.lat!!, location.long!!), map,
                                    getFileUrl(args.neMessage?.owner?.getDisplayAvatar) ?: ""
                                )
                                binding.tvCurrentLocation.text = location.address
                                binding.tvCurrentLocationTitle.text =
                                    String.format(
                                        StringUtils.getString(R.string.str_current_location_title_of),
                                        args.neMessage?.owner?.getDisplayName
                                    )
                            }
                        }
                    }

                    15 -> {
                        displayUIForLiveLocation()
                    }
                }
            } else {
                startTrackingLocation()
            }
        }
    }

    /**
     * This function is used to display UI for message live location
     */
    private fun displayUIForLiveLocation() {
        binding.layoutSendCurrentLocation.visibility = View.GONE
        binding.layoutLiveTrip.visibility = View.VISIBLE

        // A missing or non-numeric updated time gives null. Only a value above 0 stores the
        // argument message as the latest copy.
        val liveLocationUpdated = args.neMessage?.attachment?.liveLocation?.updatedTimeLocation?.toLongOrNull()
        if (liveLocationUpdated.isNotNull() && liveLocationUpdated!! > 0) {
            messageLocationUpdated = args.neMessage
        }

        // SOS shares use the fixed red colour for the timer and text; others use the theme's main
        // and sub colours.
        val isSos = args.neMessage?.attachment?.liveLocation?.isSos == true
        if (isSos) {
            binding.timerCountdown.setSosColor()
            binding.tvCountDown.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_red_d31027))
        } else {
            binding.tvCountDown.setTextColor(themeHelperImpl.mainColor.getThemeColor())
            binding.timerCountdown.setNormalColor(
                themeHelperImpl.mainColor.getThemeColor(),
                themeHelperImpl.subColor.getThemeColor()
            )
        }
        args.neMessage?.attachment?.liveLocation?.run {
            // Latitude and longitude are stored as strings. A value that fails to parse gives null
            // and leaves currentLocation unchanged.
            val lat = latitude?.toDoubleOrNull()
            val lng = longitude?.toDoubleOrNull()

            if (lat.isNotNull() && lng.isNotNull()) {
                val l = Location("Message Location")
                l.latitude = lat!!
                l.longitude = lng!!
                currentLocation = l
            }

            // Any status other than 2 shows the countdown. The owner sees the stop-sharing title
            // and can tap the row, which onLiveTripClicked turns into stopping the share. Everyone
            // else sees a read-only "user is sharing" title. Status 2 shows the ended text and
            // disables the row.
            if (statusLiveLocation != 2) {
                binding.layoutCountDown.visibility = View.VISIBLE
                if (args.neMessage?.owner?.id == preferencesHelperImpl.getUserId) {
                    binding.tvLiveTripTitle.text = StringUtils.getString(R.string.stop_sharing_live_location)
                } else {
                    binding.layoutLiveTrip.isClickable = false
                    val ownerName = args.neMessage?.owner?.getDisplayName ?: StringUtils.getString(R.string.unknown_user)
                    binding.tvLiveTripTitle.text =
                        String.format(
                            StringUtils.getString(R.string.user_sharing_live_location),
                            ownerName
                        )
                }

                val startTime = startTimeLocation
                val endTime = endTimeLocation
                // The countdown starts only when both start and end times are present. Each tick
                // is handled by LiveLocationTickListener.
                if (startTime.isNotNull() && endTime.isNotNull()) {
                    val startTimeLong = startTime?.toLong() ?: 0
                    val endTimeLong = endTime?.toLong() ?: 0

                    binding.timerCountdown.setOnTickListener(LiveLocationTickListener(this@SelectMediaFragment))

                    binding.timerCountdown.start(startTimeLong, endTimeLong)
                }
            } else {
                binding.tvLiveTripTitle.text = StringUtils.getString(R.string.text_live_location)
                binding.tvLiveTripDescription.text = StringUtils.getString(R.string.text_ended)
                binding.layoutLiveTrip.isClickable = false
            }

            // The address and marker are shown only when both coordinates parsed. The viewer's own
            // message uses the view model avatar; otherwise the owner's avatar URL is used.
            if (latitude.isNotNull() && longitude.isNotNull() && lat != null && lng != null) {
                binding.tvCurrentLocation.text = address
                binding.tvCurrentLocationTitle.text =
                    String.format(
                        StringUtils.getString(R.string.str_current_location_title_of),
                        args.neMessage?.owner?.getDisplayName
                    )
                val avatar = if (args.neMessage?.owner?.id == preferencesHelperImpl.getUserId) {
                    viewModel.getAvatar()
                } else {
                    getFileUrl(args.neMessage?.owner?.getDisplayAvatar)
                }
                setCurrentPosition(LatLng(lat, lng), googleMap, avatar ?: "")
            }
        }
    }

    /**
     * Registers continuous updates on the calling thread's looper, so it must be called from a
     * thread that has one, such as the main thread in onMapReadyInternal and onActivityResult. The
     * one-off last location gives a quick first marker before the first update arrives.
     */
    private fun startTrackingLocation() {
        LocationTrackerHelper.startReceivingLocationUpdate(requireContext(), Looper.myLooper()!!, locationCallback)
        LocationTrackerHelper.getLastLocation({ location ->
            if (location != null) {
                currentLocation = location
                setCurrentPosition(LatLng(location.latitude, location.longitude), googleMap)
            }
        }, requireContext())
    }

    /**
     * Showing the map containers is repeated on every call, but the location check and map
     * creation below run only while googleMap is still null.
     */
    private fun initMap() {
        binding.layoutContainMap.visibility = View.VISIBLE
        binding.layoutMap.visibility = View.VISIBLE
        binding.pbFileLoading.visibility = View.GONE
        binding.rlSelected.visibility = View.GONE

        if (googleMap.isNotNull()) return

        // Check location enable
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // If location services are off, the system enable dialog is shown. Its answer comes back
        // to onActivityResult under LOCATION_DIALOG_REQUEST_CODE.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            LocationTrackerHelper.getLocationEnableDialog(
                this,
                LOCATION_DIALOG_REQUEST_CODE
            )
        }
        // Dragging the sheet is turned off while the map shows; showPhotoPanel and
        // showDocumentPanel turn it back on.
        setAllowDraggable(false)

        val options = GoogleMapOptions()
            .mapType(GoogleMap.MAP_TYPE_NORMAL)
            .zoomControlsEnabled(true)
            .zoomGesturesEnabled(true)

        // The fragment is added to layoutMap through the child fragment manager. onMapReady fires
        // once that map is ready.
        val supportMapFragment = SupportMapFragment.newInstance(options)
        supportMapFragment.getMapAsync(this)

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.layoutMap, supportMapFragment)
        fragmentTransaction.commit()

        // Sending the current position is wired up only when no message is shown. It snapshots the
        // map into a file and returns the file, position and address under SHARE_LOCATION.
        if (!isMapFromMessage()) {
            binding.layoutSendCurrentLocation.clickDebounce {
                // when layout send current location is clicked
                if (!isMapFromMessage()) {
                    // Nothing happens while googleMap is null, or when the bitmap cannot be
                    // written to a file.
                    googleMap?.snapshot { bitmap ->
                        val file = AppUtils.createFileFromBitmap(requireContext(), bitmap!!)
                        if (file != null) {
                            val location = currentLocation
                            if (location != null) {
                                // The first Geocoder match gives the address line. If the
                                // lookup throws or returns an empty list, the address is left
                                // empty and the location is still sent.
                                val addressLine = try {
                                    Geocoder(requireContext(), Locale.getDefault())
                                        .getFromLocation(location.latitude, location.longitude, 1)!![0]
                                        .getAddressLine(0)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                val model = LocalFileModel(
                                    filePath = file.absolutePath,
                                    fileName = file.name,
                                    fileExtension = file.extension,
                                    dateAdded = file.lastModified(),
                                    location = location,
                                    address = addressLine
                                )
                                // Receivers read the model from the bundle under the "data" key.
                                setFragmentResult(SHARE_LOCATION, bundleOf("data" to model))
                                dismiss()
                            } else {
                                val snackbar = SnackbarUtils.with(requireView())
                                snackbar.setMessage(getString(R.string.waiting_for_location))
                                snackbar.show()
                            }
                        }
                    }
                }
            }
        }

        // Without a message, the live trip row is always tappable. With one, it must be type 15,
        // sent by the current user and not in status 2. For example, viewing someone else's active
        // share gives false, so no tap handler is set.
        val isCanShareLiveLocation = (isMapFromMessage() &&
                args.neMessage?.type == 15 &&
                args.neMessage?.owner?.id == preferencesHelperImpl.user?.id &&
                args.neMessage?.attachment?.liveLocation?.statusLiveLocation != 2
                ) || !isMapFromMessage()

        if (isCanShareLiveLocation) {
            binding.layoutLiveTrip.clickDebounce {
                onLiveTripClicked()
            }
        }
    }

    /**
     * Init Panel: Photos & Videos
     * */
    private fun initMediaPanel() {
        // The panel layout is reset on every call, and the send bar comes back if items were
        // already selected.
        with(binding) {
            tvTitle.text = StringUtils.getString(R.string.popup_select_media)
            rcvSelectPhotos.visibility = View.VISIBLE
            rcvSelectDocument.visibility = View.GONE
            layoutContainMap.visibility = View.GONE
            layoutLiveTrip.visibility = View.GONE
            layoutMap.visibility = View.GONE
            if (isSelectMedia) {
                rlSelected.visibility = View.VISIBLE
            }
        }

        // Loading and adapter setup happen only while the view model's media list is empty. Later
        // calls reuse the adapter already attached to the three-column grid.
        if (viewModel.isMediaListEmpty()) {
            viewModel.getMedia()
            binding.rcvSelectPhotos.setLayoutManager(GridLayoutManager(requireContext(), 3))
            binding.rcvSelectPhotos.setItemAnimator(null)
            mediaAdapter = SelectMediaAdapter(themeHelperImpl)
            mediaAdapter?.setParentCallback(object : SelectPhotoAction {
                // In chat, the camera is opened through the activity-scoped view model. Elsewhere,
                // NetAloSDK.cameraImageLaunched is reset and an empty OPEN_IMAGE_CAMERA result is
                // posted. The sheet closes in both cases.
                override fun onOpenCamera() {
                    // Mở ra màn hình camera

                    if (isChat) {
                        mainSdkViewModel.eventOpenCamera()
                    } else {
                        val result = OPEN_IMAGE_CAMERA
                        NetAloSDK.cameraImageLaunched = false
                        setFragmentResult(
                            requestKey = result,
                            bundleOf()
                        )
                    }
                    dismiss()
                }

                override fun selectFull() {
                    DialogUtil.showError(requireContext(), R.string.maximum_file_select, R.string.popup_confirm, themeHelperImpl)
                }

                // In chat, the send bar is shown and enabled only while count is above 0, and the
                // label shows the count. Outside chat, the selected list is returned under
                // SELECT_PHOTO_VIDEO and the sheet closes at once, with no send button involved.
                override fun updateCount(count: Int) {
                    if (isChat) {
                        binding.rlSelected.isEnabled = count > 0
                        binding.tvSendCount.text = String.format(getString(R.string.send_count), count)

                        if (count > 0) {
                            isSelectMedia = true
                            binding.rlSelected.visibility = View.VISIBLE
                        } else {
                            isSelectMedia = false
                            binding.rlSelected.visibility = View.GONE
                        }
                    } else {
                        val listSelectedPhotos = mediaAdapter?.getListSelectedPhotos()
                        if (listSelectedPhotos.isNotNull() || listSelectedPhotos?.size == 1) {
                            val result = SELECT_PHOTO_VIDEO
                            setFragmentResult(
                                requestKey = result,
                                bundleOf(
                                    "data" to listSelectedPhotos,
                                )
                            )
                            dismiss()
                        }
                    }
                }

                override fun onGoViewPhoto(mediaUid: String) {}

                override fun onGoViewVideo(mediaUid: String) {}

                override fun onCancel() {}

                override fun onSelectedPhotosAndVideos(media: List<LocalFileModel>) {
                }
            })
            binding.rcvSelectPhotos.setAdapter(mediaAdapter)

            // The cast works because GridLayoutManager extends LinearLayoutManager.
            val layoutManager = binding.rcvSelectPhotos.getLayoutManager() as LinearLayoutManager
            binding.rcvSelectPhotos.addOnScrollListener(MediaScrollListener(layoutManager, this@SelectMediaFragment))
        }
    }

    /**
     * Send-bar action. It returns the adapter's selected list under SELECT_PHOTO_VIDEO with key
     * "data". With no adapter, the list is null and nothing is sent.
     */
    internal fun onSelectClicked() {
        val li = mediaAdapter?.getListSelectedPhotos()

        if (li.isNotNull()) {
            val result = SELECT_PHOTO_VIDEO
            setFragmentResult(
                requestKey = result,
                bundleOf(
                    "data" to li
                )
            )
            dismiss()
        }
    }

    /**
     * On an active share shown from a message, sharing is stopped on IO and the sheet is dismissed
     * back on the main thread. Otherwise the duration dialog opens and passes the chosen seconds
     * to createLiveLocation.
     */
    private fun onLiveTripClicked() {
        if (isMapFromMessage() && args.neMessage?.attachment?.liveLocation?.statusLiveLocation != 2) {
            CoroutineScope(Dispatchers.IO).launch {
                stopGroupLiveLocation()
                withContext(Dispatchers.Main) {
                    dismiss()
                }
            }
            return
        }
        TimerLocationDialog { timeInSecond ->
            createLiveLocation(timeInSecond.toLong())
        }.show(childFragmentManager)
    }

    /**
     * Works like sending the current location, but the model also carries liveDuration in seconds
     * and the SOS mark when isSentSos is set. It is returned under SHARE_LIVE_LOCATION. A failed
     * geocoder lookup leaves the address empty.
     */
    internal fun createLiveLocation(timeInSecond: Long) {
        googleMap?.snapshot { bitmap ->
            val file = AppUtils.createFileFromBitmap(requireContext(), bitmap!!)
            if (file != null) {
                val location = currentLocation
                if (location != null) {
                    val addressLine = try {
                        Geocoder(requireContext(), Locale.getDefault())
                            .getFromLocation(location.latitude, location.longitude, 1)!![0]
                            .getAddressLine(0)
                    } catch (e: Exception) {
                        ""
                    }
                    val model = LocalFileModel(
                        filePath = file.absolutePath,
                        fileName = file.name,
                        fileExtension = file.extension,
                        dateAdded = file.lastModified(),
                        location = location,
                        address = addressLine,
                        liveDuration = timeInSecond
                    )
                    if (isSentSos) {
                        model.setSos()
                    }
                    setFragmentResult(SHARE_LIVE_LOCATION, bundleOf("data" to model))
                    dismiss()
                } else {
                    val snackbar = SnackbarUtils.with(requireView())
                    snackbar.setMessage(getString(R.string.waiting_for_location))
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Turns sheet dragging back on, which initMap had turned off, then rebuilds the media panel.
     */
    private fun showPhotoPanel() {
        setAllowDraggable(true)
        initMediaPanel()

        with(binding) {
            setViewSelected(true, tvPhotoAndVideo)
            setViewSelected(false, tvDocuments)
            setViewSelected(false, tvLocation)
        }
    }

    /**
     * On API 30 and above, the system document picker opens with multiple selection and the mime
     * filter, and its result arrives through startForResult. On older versions the documents are
     * listed inside the sheet.
     */
    private fun showDocumentPanel() {
        setAllowDraggable(true)

        if (Build.VERSION.SDK_INT > 29) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
            intent.type = "*/*"
            startForResult.launch(intent)
        } else {
            with(binding) {
                tvTitle.text = StringUtils.getString(R.string.popup_select_documents)
                rlSelected.visibility = View.GONE
                rcvSelectPhotos.visibility = View.GONE
                rcvSelectDocument.visibility = View.VISIBLE
                layoutContainMap.visibility = View.GONE
                layoutLiveTrip.visibility = View.GONE
                layoutMap.visibility = View.GONE
            }

            // As with media, loading and adapter setup happen only on the first visit while the
            // document list is empty.
            if (viewModel.isDocumentListEmpty()) {
                with(binding) {
                    pbFileLoading.visibility = View.VISIBLE
                }

                viewModel.getDocument()
                binding.rcvSelectDocument.setLayoutManager(LinearLayoutManager(requireContext()))
                binding.rcvSelectDocument.setItemAnimator(null)
                documentAdapter = SelectDocumentAdapter(themeHelperImpl)
                documentAdapter?.setParentCallback(SelectDocumentListener(this@SelectMediaFragment))
                binding.rcvSelectDocument.setAdapter(documentAdapter)

                val layoutManager = binding.rcvSelectDocument.getLayoutManager() as LinearLayoutManager
                binding.rcvSelectDocument.addOnScrollListener(DocumentScrollListener(layoutManager, this@SelectMediaFragment))
            }
        }

        with(binding) {
            setViewSelected(false, tvPhotoAndVideo)
            setViewSelected(true, tvDocuments)
            setViewSelected(false, tvLocation)
        }
    }

    /**
     * initMap only shows the existing map on later calls. The live trip row is made visible here,
     * since initMediaPanel and the document panel hide it.
     */
    private fun showLocationPanel() {
        initMap()

        with(binding) {
            tvTitle.text = StringUtils.getString(R.string.popup_select_location)
            rcvSelectPhotos.visibility = View.GONE
            rcvSelectDocument.visibility = View.GONE
            layoutLiveTrip.visibility = View.VISIBLE
        }

        with(binding) {
            setViewSelected(false, tvPhotoAndVideo)
            setViewSelected(false, tvDocuments)
            setViewSelected(true, tvLocation)
        }
    }

    /**
     * The selected tab gets the tinted background drawable; the others get no background. Text
     * colour is the same in both cases. Updates are posted to the main thread.
     */
    private fun setViewSelected(isSelected: Boolean, view: TextView) {
        MainScope().launch {
            if (isSelected) {
                with(view) {
                    setTextColor(themeHelperImpl.mainColor.getThemeColor())
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bottom_sheet_base_bg_unselected)
                    backgroundTintList =
                        ColorStateList.valueOf(
                            themeHelperImpl.subColor.getThemeColor()
                        )
                }
            } else {
                with(view) {
                    setTextColor(themeHelperImpl.mainColor.getThemeColor())
                    background = null
                }
            }
        }
    }

    /**
     * Renders the inflated custom marker layout into a bitmap. A loaded image goes straight into
     * imgMark. Without one, an avatar is drawn from the display name (the message owner in message
     * mode, otherwise the current user), or the default drawable when there is no name. The casts
     * expect imgMark to be an AvatarView, which is also an AppCompatImageView.
     */
    internal fun getMarkerBitmapFromView(view: View, bitmap: Bitmap?): Bitmap {
        if (bitmap != null) {
            view.findViewById<AppCompatImageView>(R.id.imgMark).setImageBitmap(bitmap)
        } else {
            val displayName = if (isMapFromMessage()) {
                args.neMessage?.owner?.getDisplayName
            } else {
                preferencesHelperImpl.user?.getDisplayName
            }
            val avatarView = view.findViewById<View>(R.id.imgMark) as AvatarView
            if (displayName != null) {
                loadImageAvatar(avatarView, null, displayName, null, false, null, null, false, false, null)
            } else {
                avatarView.setImageResource(R.drawable.ic_avatar_default)
            }
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size. layout then
        // gives it those bounds, which it must have before drawing. A size of zero would make
        // createBitmap throw.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        val result = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // The background is painted first and the view content over it, so both end up in the
        // marker image.
        view.background?.draw(canvas)
        view.draw(canvas)
        return result
    }

    /**
     * Vẽ marker trên map
     * */
    private fun setCurrentPosition(
        lng: LatLng,
        map: GoogleMap?,
        urlImage: String? = null
    ) {
        // Avatar loading runs on IO, and marker drawing goes back to the main thread because map
        // and view calls must run there.
        // The context is read once, before the async load, and reused inside the callback.
        val ctx = context ?: return
        // Runs in the fragment's lifecycle scope, so a load still pending when the fragment is
        // destroyed is cancelled.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null urlImage falls back to the current user's avatar from the view model.
            ctx.loadBitmapSync(urlImage ?: viewModel.getAvatar(), { bitmap ->
                MainScope().launch {
                    val markerView = LayoutInflater.from(ctx).inflate(R.layout.view_custom_marker, null)
                    val icon = getMarkerBitmapFromView(markerView, bitmap)

                    // Removing the old marker keeps exactly one marker on the map.
                    if (myMarker != null) {
                        myMarker!!.remove()
                    }
                    map?.run {
                        myMarker = addMarker(
                            MarkerOptions()
                                .zIndex(4f)
                                .position(lng)
                                .icon(BitmapDescriptorFactory.fromBitmap(icon))
                                .title(StringUtils.getString(R.string.current_location))
                        )
                        myMarker?.showInfoWindow()

                        // Every redraw moves the camera to the new position at zoom 15.
                        animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 15f))
                    }
                }
            })
        }
    }

    /**
     * Redraws the marker at the given location for callers in this package. It does not change
     * currentLocation.
     */
    internal fun accessGetLocation(location: Location) =
        setCurrentPosition(LatLng(location.latitude, location.longitude), googleMap, null)

    /**
     * Each update replaces currentLocation with the result's last location and redraws the marker.
     * A null last location clears currentLocation and draws nothing.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            currentLocation = locationResult.lastLocation
            currentLocation?.let {
                setCurrentPosition(LatLng(it.latitude, it.longitude), googleMap, null)
            }
        }
    }

    /**
     * Request keys for setFragmentResult. Listeners must register with the same strings and read
     * the payload under "data".
     */
    companion object {
        const val SELECT_PHOTO_VIDEO = "SELECT_PHOTO_VIDEO"
        const val SELECT_FILE = "SELECT_FILE"
        /**
         * Must match the request code checked in onActivityResult.
         */
        const val LOCATION_DIALOG_REQUEST_CODE = 1005

        const val OPEN_IMAGE_CAMERA = "OPEN_IMAGE_CAMERA"
        const val OPEN_VIDEO_CAMERA = "OPEN_VIDEO_CAMERA"

        const val TIME_VALUE_SOS = 3600L

        const val SHARE_LOCATION = "SHARE_LOCATION"
        const val SHARE_LIVE_LOCATION = "SHARE_LIVE_LOCATION"
    }
}
