/*
 * Checks whether device location is enabled; if it is not, it asks the location tracker helper to
 * show its enable-location dialog, and otherwise it does nothing.
 */
package com.pribelia.full.ui.sdk

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.pribelia.full.firebase.LocationTrackerHelper

internal class LocationCheckAction(private val activity: NetAloActivity) : Function0<Unit> {
  override fun invoke() {
    val locationManager: LocationManager =
        this.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
      LocationTrackerHelper.getLocationEnableDialog(this.activity)
    }
  }
}
