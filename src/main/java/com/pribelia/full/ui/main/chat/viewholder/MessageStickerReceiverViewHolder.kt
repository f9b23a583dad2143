/*
 * Fills a chat row for a received sticker message: it sets the data-binding variables, wires tap
 * and long-press handlers, loads the sticker into either a static image view or an animation view,
 * and then shows the time and separator according to the row's place in a group. The sticker
 * source is chosen in three ways. A stored stickerUrl is loaded as a local path. With no url and a
 * blank or missing stickerId, the user's stickers are refreshed from the server and the local
 * record is loaded. With no url but an id, a server URL is built from the app id and the sticker
 * id. The stickerJob field is the only state carried between binds.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.databinding.RowMessageStickerReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.lite.define.StickerLoadType
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.StickerRepository
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.getStickerUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Row holder for incoming sticker messages; the repositories, database and preferences it receives
 * are used only to resolve and load the sticker picture.
 */
class MessageStickerReceiverViewHolder(
    val _binding: RowMessageStickerReceiverBinding,
    private val themeHelperImpl: ThemeHelperImpl,
    private val downloadRepository: DownloadRepository,
    private val stickerRepository: StickerRepository,
    internal val dbManager: DbManager,
    private val contentClickListener: AbstractItemClickListener,
    internal val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Coroutine waiting for the sticker to become available for the item currently bound; null
     * when no wait is pending.
     */
    private var stickerJob: Job? = null

    /**
     * Called again each time the holder is reused, so every view property and listener it sets is
     * overwritten for the new item.
     */
    fun bind(
        item: NeMessage,
        messagePosition: MessagePosition,
        onAvatarClicked: () -> Unit,
        isSingle: Boolean,
        isPinMessage: Boolean
    ) {
        val stickerType = item.attachment?.stickerType

        // Cancelling first keeps a wait started for a previous item from later loading that item's
        // sticker into these reused views.
        stickerJob?.cancel()
        stickerJob = null
        _binding.item = item
        _binding.messagePosition = messagePosition
        _binding.receiverColor = themeHelperImpl.mainColor
        _binding.isPinMessage = isPinMessage

        // The static image view opens the long-press menu for any status. Returning true consumes
        // the event, so the click handler does not also run on release.
        _binding.ivSticker.setOnLongClickListener {
            contentClickListener.onLongItemClick(item)
            true
        }
        _binding.ivSticker.clickDebounce {
            contentClickListener.onStickerClick(item)
        }

        _binding.lavSticker.setOnLongClickListener {
            // The long-press menu opens only when status is neither 0 nor -1. The handler returns
            // true, so the long click is consumed and the click handler does not also run.
            if (item.status != 0L && item.status != -1L) contentClickListener.onLongItemClick(item)
            true
        }
        _binding.lavSticker.clickDebounce() {
            contentClickListener.onStickerClick(item)
        }
        _binding.ivAvatarReceiver.clickDebounce() { onAvatarClicked.invoke() }

        Logger.d("2513 - stickerId = ${item.attachment?.stickerId} / stickerServerId = ${item.attachment?.stickerCategoryServerId} / stickerCategoryName = ${item.attachment?.stickerCategoryName}")
        // Case order matters: a stored url wins, then the id decides between the server refresh
        // and the direct server URL.
        if (item.attachment?.stickerUrl.isNull()) {
            if (item.attachment?.stickerId.isNullOrBlank()) {
                // On success the refreshed sticker is looked up by id and loaded from its file
                // path; the failure callback does nothing, so the row stays without a picture.
                stickerRepository.getMoreStickersOfCurrentUserFromServer(downloadRepository, {
                    item.attachment?.stickerId?.let { dbManager.getStickerById(it) }?.let { sticker ->
                        AnimationUtils().loadSticker(
                            sticker.stickerType == StickerType.ANIMATION.ordinal,
                            sticker.filePath,
                            StickerLoadType.PATH,
                            _binding.ivSticker,
                            _binding.lavSticker,
                            true,
                            source = item.attachment?.stickerId,
                            packId = preferencesHelperImpl.sdkConfig?.appId
                        )
                    }
                }, {})

                // Sticker not stored yet: wait until it becomes available, then load it from its local file
                item.attachment?.stickerId?.also { stickerId ->
                    if (dbManager.getStickerById(stickerId) == null) {
                        // This scope is not tied to any lifecycle; in this code, the next bind's
                        // cancel is the only thing that stops the collector.
                        stickerJob = CoroutineScope(Dispatchers.IO).launch {
                            // Every emission is checked, so a false value is ignored and loading
                            // happens on each later true while the sticker is found.
                            stickerRepository.stickerAvailable.state.collect { available ->
                                if (available) {
                                    item.attachment?.stickerId?.let { dbManager.getStickerById(it) }
                                        ?.let { sticker ->
                                            item.attachment?.stickerUrl = sticker.filePath
                                            // The database lookup runs on IO, but view updates
                                            // must happen on the main thread.
                                            withContext(Dispatchers.Main) {
                                                AnimationUtils().loadSticker(
                                                    sticker.stickerType == StickerType.ANIMATION.ordinal,
                                                    item.attachment?.stickerUrl,
                                                    StickerLoadType.PATH,
                                                    _binding.ivSticker,
                                                    _binding.lavSticker,
                                                    true,
                                                    source = item.attachment?.stickerId,
                                                    packId = preferencesHelperImpl.sdkConfig?.appId
                                                )
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
            } else {
                // The key is the app id, or 1 when there is no SDK config, then an underscore and
                // the sticker id; app id 5 and sticker id "abc" give "5_abc" before getStickerUrl
                // turns it into the address.
                var stickerServerUrl =
                    "${preferencesHelperImpl.sdkConfig?.appId ?: 1}_${item.attachment?.stickerId}".getStickerUrl()
                Logger.d("2513 - stickerServerUrl = $stickerServerUrl")
                // This branch passes StickerLoadType.URL so the key is fetched from the server.
                // The other calls pass the default PATH load type.
                AnimationUtils().loadSticker(
                    stickerType == StickerType.ANIMATION.ordinal,
                    stickerServerUrl,
                    StickerLoadType.URL,
                    _binding.ivSticker,
                    _binding.lavSticker,
                    true,
                    source = item.attachment?.stickerId,
                    packId = preferencesHelperImpl.sdkConfig?.appId
                )
            }

        } else {
            // Unlike the other three load calls, this one passes false as the sixth argument.
            AnimationUtils().loadSticker(
                stickerType == StickerType.ANIMATION.ordinal,
                item.attachment?.stickerUrl,
                StickerLoadType.PATH,
                _binding.ivSticker,
                _binding.lavSticker,
                false,
                source = item.attachment?.stickerId,
                packId = preferencesHelperImpl.sdkConfig?.appId
            )
        }

        // createAt is converted from nanoseconds to milliseconds before only the time of day is
        // formatted.
        _binding.tvReceiverTime.text = DateTimeUtils.ParseDateTimeToString.parseJustTime(
            DateTimeUtils.getMillisFromNano(item.createAt)
        )
        _binding.isSingle = isSingle

        // Across a group, the separator shows on SINGLE and TOP rows and the time shows on SINGLE
        // and BOTTOM rows. A group of three therefore gets its separator on the first row and its
        // time on the last.
        when (messagePosition) {
            MessagePosition.SINGLE -> {
                _binding.vSeparator.visibility = View.VISIBLE
                _binding.tvReceiverTime.visibility = View.VISIBLE
            }
            MessagePosition.TOP -> {
                _binding.vSeparator.visibility = View.VISIBLE
                _binding.tvReceiverTime.visibility = View.GONE
            }
            MessagePosition.MID -> {
                _binding.vSeparator.visibility = View.GONE
                _binding.tvReceiverTime.visibility = View.GONE
            }
            MessagePosition.BOTTOM -> {
                _binding.vSeparator.visibility = View.GONE
                _binding.tvReceiverTime.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs the same listener call as a tap on either sticker view, so callers can trigger it
     * without a view event.
     */
    fun handleStickerClick(item: NeMessage) = contentClickListener.onStickerClick(item)
}
