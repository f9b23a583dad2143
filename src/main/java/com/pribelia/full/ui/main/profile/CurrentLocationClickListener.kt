/*
 * Click handler that recenters the given map on the fragment's last known location at zoom level
 * 15.
 */
package com.pribelia.full.ui.main.profile

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class CurrentLocationClickListener(
    private val fragment: SelectMediaFragment,
    private val map: GoogleMap,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing while no location is known; moveCamera jumps at once, without animation.
        fragment.currentLocation?.let {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.latitude,
                        it.longitude
                    ), 15f
                )
            )
        }
    }
}
