/*
 * Binds one sent live-location message: it chooses and loads a sized map preview, shows either an
 * ended state or a running countdown, tints the send icon, shows the delivery label and routes
 * preview taps to the click listener. The countdown widget lives in the recycled binding, so each
 * bind either restarts it with this message's bounds or stops it; skipping that would leave the
 * previous message's timer running. The theme colours must already be set on the theme helper,
 * since they are read with !!. Call bind once per row display.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.isNull
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageLiveLocationSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.widget.countdown.TickTockView
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.getFileUrl
import com.pribelia.lite.util.FileUtils

class MessageLiveLocationSenderViewHolder(
    private val context: Context,
    val _binding: RowMessageLiveLocationSenderBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * The message must not be null; both branches of the image choice apply !!, and that smart
     * cast is what lets every later line use message directly, so any rewrite of those branches
     * must keep it.
     */
    fun bind(message: NeMessage?, messagePosition: MessagePosition, isPinMessage: Boolean) {
        _binding.item = message
        _binding.isPinMessage = isPinMessage
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled

        // 1: secret chat, prefer the locally stored image
        var imgLoad = if (groupType == 1) {
            // For a message with id 42 this checks the secret folder path followed by /42/0; if
            // that file exists it is loaded, otherwise the URL in attachment.location.image_url is
            // used.
            val filePath = "${FileUtils.secretFolderPath}/${message!!.id}/0"
            if (com.blankj.utilcode.util.FileUtils.isFileExists(filePath)) filePath
            else message.attachment?.location?.image_url
        } else {
            message!!.attachment?.liveLocation?.imageUrl?.let { uri ->
                if (uri.split("/").size <= 2) uri.getFileUrl() else uri
            }
        }
        // The existing layout params object is resized to 300 by 130 dp, converted to pixels,
        // before the image is loaded.
        val params = _binding.ivPhoto.layoutParams
        params.width = com.blankj.utilcode.util.SizeUtils.dp2px(300f)
        params.height = com.blankj.utilcode.util.SizeUtils.dp2px(130f)
        _binding.ivPhoto.loadImage(imgLoad)

        // Clearing the text when there is no start time stops a recycled row from showing the
        // previous countdown.
        if (message.attachment?.liveLocation?.startTimeLocation.isNull()) {
            _binding.tvCountDown.text = ""
        }

        _binding.tvCountDown.setTextColor(getThemeColor(themeHelperImpl.mainColor!!))
        _binding.timerCountdown.setNormalColor(
            getThemeColor(themeHelperImpl.mainColor!!),
            getThemeColor(themeHelperImpl.subColor!!)
        )

        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)

        // 2: sharing stopped
        val isStopLiveLocation =
            message.attachment?.liveLocation?.statusLiveLocation == 2
        // Sharing has stopped, so the indicator, timer, countdown and SOS icon are hidden and the
        // timer is stopped so it no longer ticks.
        if (isStopLiveLocation) {
            _binding.ivIndicator.isVisible = false
            _binding.timerCountdown.isVisible = false
            _binding.tvCountDown.isVisible = false
            _binding.tvShareLiveLocationTitle.text = StringUtils.getString(R.string.text_live_location)
            _binding.tvShareLiveLocationDescription.text =
                StringUtils.getString(R.string.text_ended)
            _binding.ivSos.isVisible = false
            _binding.timerCountdown.stop()
        } else {
            // isInvisible hides the SOS icon but keeps its layout space, unlike the isVisible =
            // false used in the ended state, which removes it from the layout.
            _binding.ivSos.isInvisible = true
            _binding.ivIndicator.isVisible = true
            _binding.timerCountdown.isVisible = true
            _binding.tvCountDown.isVisible = true
            _binding.tvShareLiveLocationTitle.text =
                StringUtils.getString(R.string.str_live_trip_title)
            _binding.tvShareLiveLocationDescription.text =
                StringUtils.getString(R.string.str_live_trip_description)

            // The timer starts only when both bounds exist. If one is missing, the previous timer
            // is stopped.
            if (message.attachment?.liveLocation?.startTimeLocation.isNotNull() && message.attachment?.liveLocation?.endTimeLocation.isNotNull()) {
                // The tick listener is set again on every bind, so ticks write into this binding's
                // countdown text; a formatting exception is swallowed, so a bad tick leaves the
                // old text in place instead of crashing.
                _binding.timerCountdown.setOnTickListener(object :
                    TickTockView.OnTickListener {
                    override fun onTick(millisUntilFinished: Long) {
                        //Convert millisUntilFinished to hour minute second
                        try {
                            _binding.tvCountDown.text =
                                AppUtils.calculatorDurationForLiveLocation(millisUntilFinished)
                        } catch (ex: Exception) {
                            // Empty
                        }
                    }

                    override fun onFinish() {
                        // Empty
                    }
                })
                // The times are strings parsed to Long; a value that fails to parse becomes 0.
                val timeStarted = message.attachment?.liveLocation?.startTimeLocation?.toLongOrNull() ?: 0L
                val timeEnd = message.attachment?.liveLocation?.endTimeLocation?.toLongOrNull() ?: 0L
                // Worked case: a start of "abc" parses to 0, so the timer starts from 0 up to the
                // parsed end.
                _binding.timerCountdown.start(timeStarted, timeEnd)
            } else {
                _binding.timerCountdown.stop()
            }
        }

        // In a secret chat the send icon is always given the secret tint; elsewhere it is themed
        // only when the status is 5.
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(_binding.imgSend)
        } else {
            // 5: seen
            if (message.status == 5L) {
                themeHelperImpl.setThemeColorForViews(_binding.imgSend)
            } else {
                _binding.imgSend.setImageTintList(null)
            }
        }

        if (preferencesHelperImpl.privacySeenEnabled) {
            _binding.tvSeen.isVisible = true
            // Statuses 1, 4 and 5 map to sent, received and seen, and any other value also shows
            // sent.
            _binding.tvSeen.text = when (message.status) {
                1L ->
                    StringUtils.getString(R.string.str_message_sent)
                4L ->
                    StringUtils.getString(R.string.str_message_received)
                5L ->
                    StringUtils.getString(R.string.str_message_seen)
                else -> {
                    StringUtils.getString(R.string.str_message_sent)
                }
            }
        } else {
            _binding.tvSeen.isVisible = false
        }

        _binding.ivPhoto.clickDebounce {
            // A tap does nothing when the message has no attachment; otherwise the listener gets
            // null first and the whole message second.
            message.attachment?.let {
                contentClickListener.onLocationClick(null, message)
            }
        }
    }
}
