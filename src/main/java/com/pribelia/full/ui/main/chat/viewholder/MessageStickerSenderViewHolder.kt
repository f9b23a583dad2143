/*
 * Binds one outgoing sticker message row in a chat list. It wires the click and long-click
 * handlers, picks where the sticker comes from, then sets the time label, delivery icon, tint and
 * seen text. A stored stickerUrl is loaded as a path. Otherwise a non-blank stickerId builds a
 * server URL from the app id. Failing both, the repository fetches the user's stickers and the row
 * loads them from the database when they become available. A coroutine job is kept per holder so
 * that rebinding a reused row cancels the previous wait.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageStickerSenderBinding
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
 * The holder's only state that changes between binds is stickerJob; every other dependency is
 * fixed at construction.
 */
class MessageStickerSenderViewHolder(
    private val _binding: RowMessageStickerSenderBinding,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val downloadRepository: DownloadRepository,
    private val stickerRepository: StickerRepository,
    private val dbManager: DbManager,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val contentClickListener: AbstractItemClickListener
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Holds the collector that is started when a sticker is not yet in the database. It captures
     * this holder's views, so if it were left running it could draw an earlier message's sticker
     * into a reused row.
     */
    private var stickerJob: Job? = null

    fun bind(message: NeMessage, messagePosition: MessagePosition, isPinMessage: Boolean) {
        // Cancelling first matters because rows are rebound to other messages, and a collector
        // still running from an earlier bind would otherwise overwrite ivSticker or lavSticker
        // later.
        stickerJob?.cancel()
        stickerJob = null
        // This is false when the attachment is null, and it is passed to loadSticker as the
        // animation flag in the URL and stored-path branches.
        val isAnimationSticker = message.attachment?.stickerType == StickerType.ANIMATION.ordinal
        _binding.apply {
            item = message
            this.messagePosition = messagePosition
            this.isPinMessage = isPinMessage
            // The same preference later decides whether tvSeen is shown at all.
            setPrivacySeenEnabled(preferencesHelperImpl.privacySeenEnabled)

            // Long click is ignored while the message is still sending (0) or has failed (-1)
            ivSticker.setOnLongClickListener {
                if (message.status != 0L && message.status != -1L) {
                    contentClickListener.onLongItemClick(message)
                }
                // Returning true consumes the long press, so the click handler does not also run
                // on release.
                true
            }
            // A normal tap opens the sticker whatever its status; only the long press checks
            // status.
            ivSticker.clickDebounce {
                contentClickListener.onStickerClick(message)
            }

            // The animated view gets the same handlers as ivSticker, so the row responds the same
            // way whichever of the two views loadSticker fills.
            lavSticker.setOnLongClickListener {
                if (message.status != 0L && message.status != -1L) {
                    contentClickListener.onLongItemClick(message)
                }
                true
            }
            lavSticker.clickDebounce {
                contentClickListener.onStickerClick(message)
            }

            // With no stickerUrl, the sticker has to be found from its id instead.
            if (message.attachment?.stickerUrl.isNull()) {
                val stickerId = message.attachment?.stickerId
                if (!stickerId.isNullOrBlank()) {
                    // Falls back to app id 1 when no SDK config is loaded. For example, appId 7
                    // and stickerId abc form the key 7_abc, which getStickerUrl turns into the
                    // address to load.
                    val appId = preferencesHelperImpl.sdkConfig?.appId ?: 1
                    val stickerServerUrl = "${appId}_${message.attachment?.stickerId}".getStickerUrl()
                    Logger.d("2513 - stickerServerUrl = $stickerServerUrl")
                    AnimationUtils().loadSticker(
                        isAnimationSticker,
                        stickerServerUrl,
                        StickerLoadType.URL,
                        ivSticker,
                        lavSticker,
                        true,
                        source = message.attachment?.stickerId,
                        packId = preferencesHelperImpl.sdkConfig?.appId
                    )
                } else {
                    // Reached when the stickerId is null or blank. The repository is asked for the
                    // current user's stickers, and the first callback loads a matching database
                    // record from its filePath, taking the animation flag from that record rather
                    // than the message. The second callback is empty.
                    stickerRepository.getMoreStickersOfCurrentUserFromServer(downloadRepository, {
                        message.attachment?.stickerId?.let { stickerId ->
                            dbManager.getStickerById(stickerId)?.let { sticker ->
                                AnimationUtils().loadSticker(
                                    sticker.stickerType == StickerType.ANIMATION.ordinal,
                                    sticker.filePath,
                                    StickerLoadType.PATH,
                                    ivSticker,
                                    lavSticker,
                                    true,
                                    source = message.attachment?.stickerId,
                                    packId = preferencesHelperImpl.sdkConfig?.appId
                                )
                            }
                        }
                    }, {})

                    // This only proceeds when the database has no record for the id yet; if a
                    // record exists, the repository callback above is the only loader.
                    if (message.attachment?.stickerId != null) {
                        if (dbManager.getStickerById(message.attachment?.stickerId!!) == null) {
                            // The collector runs on the IO dispatcher and watches stickerAvailable
                            // until it is cancelled by the next bind.
                            stickerJob = CoroutineScope(Dispatchers.IO).launch {
                                stickerRepository.stickerAvailable.state.collect {
                                    // Each true emission re-reads the database. It stores the
                                    // found filePath in the message's stickerUrl, so a later bind
                                    // of this message takes the direct path branch.
                                    if (it) {
                                        message.attachment?.stickerId?.let { stickerId ->
                                            dbManager.getStickerById(stickerId)?.let { sticker ->
                                                message.attachment?.stickerUrl = sticker.filePath
                                                // The views may only be touched on the main thread,
                                                // so the load switches back to it from IO.
                                                withContext(Dispatchers.Main) {
                                                    AnimationUtils().loadSticker(
                                                        isAnimationSticker,
                                                        message.attachment?.stickerUrl,
                                                        StickerLoadType.PATH,
                                                        ivSticker,
                                                        lavSticker,
                                                        true,
                                                        source = message.attachment?.stickerId,
                                                        packId = preferencesHelperImpl.sdkConfig?.appId
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A known stickerUrl is loaded as a file path. The sixth argument is false here,
                // unlike the lookup branches above, which pass true.
                AnimationUtils().loadSticker(
                    isAnimationSticker,
                    message.attachment?.stickerUrl,
                    StickerLoadType.PATH,
                    ivSticker,
                    lavSticker,
                    false,
                    source = message.attachment?.stickerId,
                    packId = preferencesHelperImpl.sdkConfig?.appId
                )
            }

            // createAt is in nanoseconds, so it is converted to milliseconds before being
            // formatted as a time of day.
            tvSenderTime.text =
                DateTimeUtils.ParseDateTimeToString.parseJustTime(DateTimeUtils.getMillisFromNano(message.createAt))

            // The separator shows on the first message of a run (SINGLE, TOP) and the time only on
            // the last (SINGLE, BOTTOM); MID hides both. Any other position leaves both views as
            // they were last bound.
            when (messagePosition) {
                MessagePosition.SINGLE -> {
                    vSeparator.visibility = View.VISIBLE
                    tvSenderTime.visibility = View.VISIBLE
                }
                MessagePosition.TOP -> {
                    vSeparator.visibility = View.VISIBLE
                    tvSenderTime.visibility = View.GONE
                }
                MessagePosition.MID -> {
                    vSeparator.visibility = View.GONE
                    tvSenderTime.visibility = View.GONE
                }
                MessagePosition.BOTTOM -> {
                    vSeparator.visibility = View.GONE
                    tvSenderTime.visibility = View.VISIBLE
                }
                else -> {
                }
            }

            // Codes 0 and -1 are the sending and failed states named in the long-click comment
            // above. Code 1 shows a single check, 4 and 5 a double check, and any other value
            // keeps the previous icon.
            when (message.status) {
                0L -> {
                    imgSend.setImageResource(R.drawable.ic_vector_loading)
                }
                1L -> {
                    imgSend.setImageResource(R.drawable.ic_single_check)
                }
                4L, 5L -> {
                    imgSend.setImageResource(R.drawable.ic_double_check)
                }
                -1L -> {
                    imgSend.setImageResource(R.drawable.ic_sent_fail)
                }
                else -> {
                }
            }
            // groupType 1 gets the secret-chat tint whatever the status. Otherwise only status 5
            // gets the theme tint, and every other status clears the tint so the drawable's own
            // colors show.
            if (groupType == 1) {
                themeHelperImpl.setThemeColorForSecretChat(imgSend, imgSortPinMessage)
            } else {
                if (message.status == 5L) {
                    themeHelperImpl.setThemeColorForViews(imgSend, imgSortPinMessage)
                } else {
                    imgSend.imageTintList = null
                }
            }

            //seen
            if (preferencesHelperImpl.privacySeenEnabled) {
                tvSeen.visibility = View.VISIBLE
                // Status 4 reads as received and 5 as seen. Every other status, including sending
                // and failed, reads as sent.
                tvSeen.text = when (message.status) {
                    4L -> StringUtils.getString(R.string.str_message_received)
                    5L -> StringUtils.getString(R.string.str_message_seen)
                    else -> StringUtils.getString(R.string.str_message_sent)
                }
            } else {
                tvSeen.visibility = View.GONE
            }
        }
    }
}
