/*
 * Takes messages from a flow and acts only on the one whose id matches the message the fragment
 * was opened with. That message is stored as messageLocationUpdated, which
 * LiveLocationTickListener reads to show the last update time. A status of 2 ends the display: the
 * countdown is hidden and stopped, and the texts switch to the ended wording. Any other status
 * turns the coordinates into a Location for accessGetLocation. Exceptions inside the try go to
 * Crashlytics instead of propagating.
 */
package com.pribelia.full.ui.main.profile

import android.location.Location
import android.view.View

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.message.NeMessage

import kotlinx.coroutines.flow.FlowCollector

internal class LiveLocationMessageCollector<T>(private val receiver: SelectMediaFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast sits outside the try, so a value that is not an NeMessage fails here and is not
        // recorded.
        val message = (value as NeMessage)
        try {
            if (receiver.args.neMessage?.id == message.id) {
                receiver.messageLocationUpdated = message
                if (message.attachment?.liveLocation?.statusLiveLocation != null && message.attachment!!.liveLocation?.statusLiveLocation == 2) {
                    receiver.binding.layoutCountDown.visibility = View.GONE
                    receiver.binding.timerCountdown.stop()
                    receiver.binding.tvLiveTripTitle.text =
                        StringUtils.getString(R.string.text_live_location)
                    receiver.binding.tvLiveTripDescription.text =
                        StringUtils.getString(R.string.text_ended)
                } else {
                    // If latitude is missing or not numeric, the Location keeps its default 0.0
                    // coordinates and is still passed on.
                    val newLocation = Location("Update Location")
                    // Longitude is only applied once a valid latitude was set
                    message.attachment?.liveLocation?.latitude?.toDoubleOrNull()?.let {
                        newLocation.latitude = it
                        message.attachment?.liveLocation?.longitude?.toDoubleOrNull()?.let { longitude ->
                            newLocation.longitude = longitude
                        }
                    }
                    receiver.accessGetLocation(newLocation)
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

    }

}
