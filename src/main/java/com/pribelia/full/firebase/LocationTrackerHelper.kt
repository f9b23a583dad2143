/*
 * Singleton around the fused location provider that offers one-off reads of the last known
 * location, a settings check that prompts the user to turn location on, and continuous updates.
 * The client is created lazily from whichever Context first needs it and is then shared by every
 * call. startReceivingLocationUpdate always replaces the client. Continuous updates go both to a
 * caller's LocationCallback and to an internal callback, which forwards each fix to the listener
 * set with setOnChangeListener. Fixes that arrive before a listener is set are dropped.
 */
package com.pribelia.full.firebase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull

object LocationTrackerHelper {

    /**
     * Shared by all methods. It stays null until getLastLocation or requestSingleLocation creates
     * it, and it is rebuilt on each startReceivingLocationUpdate call.
     */
    @SuppressLint("StaticFieldLeak")
    var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Asks for high accuracy and reports only after a move of at least 100 metres. Both
     * getLocationEnableDialog overloads replace it with an equivalent request.
     */
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Read on each result rather than captured, so the listener can be swapped while updates are
     * running.
     */
    private var locationUpdateCallback: SensorDataUpdateCallback<Location>? = null

    init {
        locationRequest = LocationRequest.create().apply {
            smallestDisplacement = 100f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // lastLocation is the newest fix in the batch, and a null one is skipped rather
                // than passed on.
                val currentLocation = locationResult.lastLocation
                currentLocation?.let { locationUpdateCallback?.onUpdate(it) }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(function: (Location?) -> Unit, context: Context) {
        if (mFusedLocationClient.isNull()) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }

        mFusedLocationClient!!.lastLocation
            .addOnSuccessListener {
                function(it)
            }
            .addOnFailureListener { e ->
                function(null)
                Logger.e("last location exception == $e")
            }
    }

    /**
     * Checks whether device settings satisfy a high-accuracy request. If they do not and the
     * problem is resolvable, it shows the system dialog, with the result going to the activity's
     * onActivityResult. Any other failure is ignored.
     */
    fun getLocationEnableDialog(activity: Activity) {

        locationRequest = LocationRequest().apply {
            smallestDisplacement = 100f
        }
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        locationRequest?.let {
            val builder = LocationSettingsRequest.Builder().addLocationRequest(it)
            builder.setAlwaysShow(true)
            LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build())
                .addOnCompleteListener {
                    if (!it.isSuccessful) {
                        val exception = it.exception
                        if (exception is ApiException &&
                            exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                        ) {
                            // Show the dialog that lets the user turn on location settings
                            // (request code 1002).
                            (exception as ResolvableApiException).startResolutionForResult(
                                activity,
                                1002
                            )
                        }
                    }
                }
        }
    }

    @SuppressLint("MissingPermission")
    fun requestSingleLocation(function: (Location?) -> Unit, context: Context) {
        if (mFusedLocationClient.isNull()) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            function(location)

            // No cached location: wait for one fresh update, then stop listening.
            if (location == null) {
                locationRequest?.let {
                    mFusedLocationClient?.requestLocationUpdates(it, object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            function(locationResult.lastLocation)
                            mFusedLocationClient!!.removeLocationUpdates(this)
                        }
                    }, Looper.myLooper())
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun startReceivingLocationUpdate(
        context: Context,
        looper: Looper,
        locationCallback: LocationCallback
    ) {
        // Always replaces the shared client, so later calls use the client built from this
        // context.
        this.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        try {
            locationRequest?.let {
                mFusedLocationClient?.requestLocationUpdates(
                        it,
                        locationCallback,
                        looper
                    )
                this.locationCallback?.let { internal ->
                    mFusedLocationClient?.requestLocationUpdates(it, internal, looper)
                }
            }
        } catch (securityException: SecurityException) {
        }
    }

    /**
     * Removes the callbacks from the current shared client, so pass the same callback given to
     * startReceivingLocationUpdate. The internal callback is removed as well, which also stops
     * updates to the setOnChangeListener listener.
     */
    fun stopReceivingLocationUpdates(locationCallback: LocationCallback) {
        mFusedLocationClient?.removeLocationUpdates(locationCallback)
        this.locationCallback?.let { mFusedLocationClient?.removeLocationUpdates(it) }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setOnChangeListener(locationUpdateCallback: SensorDataUpdateCallback<Location>) {
        this.locationUpdateCallback = locationUpdateCallback
    }

    /**
     * Runs the same settings check as the Activity overload, but the caller chooses the request
     * code and the fragment launches the resolution intent.
     */
    fun getLocationEnableDialog(fragment: Fragment, requestCode: Int) {

        locationRequest = LocationRequest().apply {
            smallestDisplacement = 100f
        }
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        locationRequest?.let {
            val builder = LocationSettingsRequest.Builder().addLocationRequest(it)
            builder.setAlwaysShow(true)
            // requireContext throws IllegalStateException if the fragment is not attached when
            // this runs.
            LocationServices.getSettingsClient(fragment.requireContext())
                .checkLocationSettings(builder.build())
                .addOnCompleteListener {
                    if (!it.isSuccessful) {
                        val exception = it.exception
                        if (exception is ApiException &&
                            exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                        ) {
                            // Show the dialog through the fragment so the result comes back
                            // to its onActivityResult().
                            fragment.startIntentSenderForResult(
                                exception.status.resolution?.intentSender,
                                requestCode,
                                null,
                                0,
                                0,
                                0,
                                null

                            )
                        }
                    }
                }
        }
    }

}
