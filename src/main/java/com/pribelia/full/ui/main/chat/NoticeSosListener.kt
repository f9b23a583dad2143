/*
 * When invoked, this checks whether location services are enabled on the device. If they are, it
 * asks the fragment to send an SOS message; otherwise it shows LocationTrackerHelper's
 * location-enable dialog.
 */
package com.pribelia.full.ui.main.chat

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.pribelia.full.firebase.LocationTrackerHelper

class NoticeSosListener(
    private val fragment: BaseChatFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val locationManager =
            fragment.requireActivity()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
        if (isGPSEnabled) {
            fragment.sentSosMessage()
        } else {
            LocationTrackerHelper.getLocationEnableDialog(fragment.requireActivity())
        }
    }
}
