/*
 * On each countdown tick, writes the formatted remaining time into tvCountDown. If the map came
 * from a message owned by another user, it also rewrites the description with how long ago that
 * user's location was last updated. The update time comes from messageLocationUpdated, which
 * LiveLocationMessageCollector sets. Any exception is swallowed, and onFinish does nothing.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.full.widget.countdown.TickTockView
import com.pribelia.lite.util.AppUtils

internal class LiveLocationTickListener(private val receiver: SelectMediaFragment): TickTockView.OnTickListener {
    override fun onTick(time: Long) {
        try {
            receiver.binding.tvCountDown.text =
                AppUtils.calculatorDurationForLiveLocation(time)
            if (receiver.isMapFromMessage()) {
                if (receiver.args.neMessage?.owner?.id != receiver.preferencesHelperImpl.getUserId) {
                    if (receiver.messageLocationUpdated?.attachment?.liveLocation?.updatedTimeLocation != null) {
                        val updateTime =
                            receiver.messageLocationUpdated?.attachment?.liveLocation?.updatedTimeLocation?.toLongOrNull()
                        if (updateTime != null) {
                            // updatedTimeLocation is compared in seconds. For example, now 1000
                            // and update 870 gives 130, which shows as 2 minutes through integer
                            // division.
                            val timeAgo =
                                System.currentTimeMillis() / 1000 - updateTime
                            if (timeAgo >= 60) {
                                receiver.binding.tvLiveTripDescription.text =
                                    String.format(
                                        StringUtils.getString(R.string.user_update_time_live_location_minute),
                                        timeAgo / 60
                                    )
                            } else {
                                // Used for any gap under 60 seconds, including a negative gap when
                                // the update time is ahead of the device clock.
                                receiver.binding.tvLiveTripDescription.text =
                                    StringUtils.getString(R.string.user_just_update_location)
                            }
                        }
                    }
                }

            }

        } catch (ex: Exception) {

        }
    }

    override fun onFinish() {
    }
}
