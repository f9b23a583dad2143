/*
 * Binds a received live-location message row: its preview image, countdown timer, status texts and
 * click handlers. For group type 1, the preview comes from an encrypted local copy found by
 * message id and file name. If that copy is missing, DownloadRepository fetches the image on an IO
 * coroutine and hands the stream to LiveLocationCollector, which saves it and then loads it into
 * this holder's view. Other group types load the image URL straight into the view.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding

import com.pribelia.base.chat.adapter.BaseViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageLiveLocationReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.widget.countdown.TickTockView
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.getFileUrl
import com.pribelia.lite.util.FileUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `_binding` is public so LiveLocationCollector can read the bound item and the photo view.
 */
class MessageLiveLocationReceiverViewHolder(
    private val context: Context,
    val _binding: RowMessageLiveLocationReceiverBinding,
    private val contentClickListener: AbstractItemClickListener,
    private val groupRepository: GroupRepository,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val downloadRepository: DownloadRepository
) : BaseViewHolder<ViewDataBinding>(_binding) {

    fun bind(
        message: NeMessage?, messagePosition: MessagePosition, isPinMessage: Boolean, onAvatarClicked: () -> Unit
    ) {
        // The item is set before any download starts, because LiveLocationCollector compares this
        // item's id against the message id before showing a downloaded image.
        _binding.item = message
        _binding.isPinMessage = isPinMessage
        _binding.messagePosition = messagePosition

        // The message must not be null, or this throws. Without an image URL the preview is
        // cleared, so a recycled row does not keep the image it showed before.
        if (message!!.attachment?.liveLocation != null && message.attachment?.liveLocation?.imageUrl != null) {
            if (groupType == 1) {
                // The file name is the last segment of the URL path; for example,
                // "files/abc/map.png" gives "map.png". The same name is used for the cache lookup
                // and is passed to the collector.
                var fileName = message.attachment?.liveLocation?.imageUrl?.split("/")?.last()
                val pathFileName = "${FileUtils.secretFolderPath}/${message.id}/$fileName"
                // The fully qualified name picks the library FileUtils, not the app's FileUtils
                // imported above.
                if (com.blankj.utilcode.util.FileUtils.isFileExists(pathFileName)) {
                    _binding.ivPhoto.layoutParams.let {
                        it.width = SizeUtils.dp2px(300F)
                        it.height = SizeUtils.dp2px(130F)
                        _binding.ivPhoto.loadImage(pathFileName)
                    }
                } else {
                    // Not cached locally yet: download, store encrypted, then show the stored copy
                    CoroutineScope(Dispatchers.IO).launch {
                        val flowContent = downloadRepository.downloadFiles(
                            arrayListOf(message.attachment?.liveLocation?.imageUrl?.getFileUrl() ?: ""),
                        )
                        flowContent.collect(LiveLocationCollector(message, fileName ?: "", this@MessageLiveLocationReceiverViewHolder))
                    }
                }
            } else {
                val url = if (message.attachment?.liveLocation?.imageUrl?.split("/")?.size!! > 2) {
                    message.attachment?.liveLocation?.imageUrl
                } else {
                    message.attachment?.liveLocation?.imageUrl?.getFileUrl()
                } ?: ""
                _binding.ivPhoto.layoutParams.let {
                    it.width = SizeUtils.dp2px(300F)
                    it.height = SizeUtils.dp2px(130F)
                    _binding.ivPhoto.loadImage(url)
                }
            }
        } else {
            _binding.ivPhoto.setImageDrawable(null)
        }

        // Without a start time, the countdown text is cleared so a recycled row does not show the
        // previous message's time.
        if (message?.attachment?.liveLocation?.startTimeLocation.isNull()) {
            _binding.tvCountDown.text = ""
        }

        val mainColor = getThemeColor(themeHelperImpl.mainColor)
        _binding.apply {
            tvCountDown.setTextColor(mainColor)
            timerCountdown.setNormalColor(
                getThemeColor(themeHelperImpl.mainColor), getThemeColor(themeHelperImpl.subColor)
            )
            themeHelperImpl.setThemeColorForViews(imgSortPinMessage)
        }

        // Status 2 shows the ended state: the indicator, timer, countdown and SOS icon are hidden,
        // and the timer is stopped.
        if (message?.attachment?.liveLocation?.statusLiveLocation == 2) {
            _binding.ivIndicator.visibility = View.GONE
            _binding.timerCountdown.visibility = View.GONE
            _binding.tvCountDown.visibility = View.GONE
            _binding.ivSos.visibility = View.GONE

            _binding.tvShareLiveLocationTitle.text = StringUtils.getString(R.string.text_live_location)
            _binding.tvShareLiveLocationDescription.text = StringUtils.getString(R.string.text_ended)
            _binding.timerCountdown.stop()
        } else {
            // INVISIBLE, not GONE, keeps the SOS icon's space in the layout while it is hidden.
            _binding.ivSos.visibility = View.INVISIBLE
            _binding.ivIndicator.visibility = View.VISIBLE
            _binding.timerCountdown.visibility = View.VISIBLE
            _binding.tvCountDown.visibility = View.VISIBLE

            _binding.tvShareLiveLocationTitle.text = StringUtils.getString(R.string.str_live_trip_title)
            _binding.tvShareLiveLocationDescription.text = StringUtils.getString(R.string.str_live_trip_description)
            // The countdown runs only when both times are present. A value that is not numeric
            // becomes 0 through toLongOrNull.
            if (message?.attachment?.liveLocation?.startTimeLocation.isNotNull() && message?.attachment?.liveLocation?.endTimeLocation.isNotNull()) {
                val startTimeLocation = message?.attachment?.liveLocation?.startTimeLocation?.toLongOrNull() ?: 0L
                val endTimeLocation = message?.attachment?.liveLocation?.endTimeLocation?.toLongOrNull() ?: 0L
                // The listener is replaced on every bind. Each tick is formatted into the
                // countdown text, and any exception from formatting is swallowed.
                _binding.timerCountdown.setOnTickListener(object : TickTockView.OnTickListener {
                    override fun onTick(time: Long) {
                        try {
                            _binding.tvCountDown.text = AppUtils.calculatorDurationForLiveLocation(time)
                        } catch (_: Exception) {
                        }
                    }

                    override fun onFinish() {

                    }
                })
                // The timer is restarted with this message's start and end times, so a recycled
                // row does not continue the old message's countdown.
                _binding.timerCountdown.start(startTimeLocation, endTimeLocation)
            } else {
                // Without both times, the timer is stopped so nothing from a previous binding
                // keeps ticking.
                _binding.timerCountdown.stop()
            }
        }

        // A tap is forwarded only when the message has an attachment, and null is passed as the
        // listener's first argument.
        _binding.ivPhoto.clickDebounce {
            if (message.attachment != null) {
                contentClickListener.onLocationClick(null, message)
            }
        }
        // The avatar tap calls the callback supplied to this bind, so each binding uses its own
        // callback.
        _binding.ivAvatarReceiver.clickDebounce {
            onAvatarClicked()
        }
    }
}
