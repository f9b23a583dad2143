/*
 * Places or moves the user's position marker on the map. An existing marker is repositioned and
 * the fragment's googleMap animates to it. If there is no marker, the passed map jumps to the
 * point at zoom 15, and a custom layout is rendered with the avatar bitmap into the marker icon.
 * The new marker is then stored in myMarker. Only on that path, if an SOS was sent, the function
 * waits one second and then calls createLiveLocation with 3600.
 */
package com.pribelia.full.ui.main.profile

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pribelia.full.R
import kotlinx.coroutines.delay

internal suspend fun SelectMediaFragment.updateCurrentPosition(
    latLng: LatLng,
    map: GoogleMap?,
    bitmap: Bitmap,
) {
    // The creation branch runs only when myMarker is null; the move branch uses the fragment's
    // googleMap, not the map argument.
    myMarker?.let {
        myMarker?.position = latLng

        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    } ?: run {
        // No marker or no map to move yet: place a new marker with the avatar
        myMarker = if (map != null) {
            val wm = MarkerOptions()
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 15f)
            )
            wm.position(latLng)

            val inflater = requireContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

            val marker: View = inflater.inflate(
                R.layout.marker_custom, null
            )

            // If the view cannot be turned into a bitmap, the marker keeps the default icon.
            getMarkerBitmapFromView(
                marker,
                bitmap
            )?.let { bitmapMaker ->
                wm.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        bitmapMaker
                    )
                )
            }

            // The result becomes myMarker, so later calls take the move branch.
            map.addMarker(wm)
        } else {
            // With no map, myMarker stays null, so the next call tries to create the marker again.
            null
        }

        // delay suspends the coroutine for one second without blocking the main thread.
        if (isSentSos) {
            delay(1000)
            createLiveLocation(3600)
        }
    }
}
