/*
 * Callback that receives a loaded avatar bitmap and passes it, with the stored coordinates and
 * map, to the fragment's position marker update.
 */
package com.pribelia.full.ui.main.profile

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class CurrentPositionAvatarCallback(
    private val fragment: SelectMediaFragment,
    private val latLng: LatLng,
    private val map: GoogleMap?,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Starts a new main-thread coroutine because updateCurrentPosition suspends and works with
        // map objects.
        MainScope().launch {
            fragment.updateCurrentPosition(latLng, map, bitmap)
        }
    }
}
