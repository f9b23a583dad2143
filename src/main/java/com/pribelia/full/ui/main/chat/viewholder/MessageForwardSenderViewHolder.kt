/*
 * Binds one chat row that shows an outgoing message carrying a forwarded message. bind first sets
 * the binding variables, then fills the message's own text with mention spans, a link preview and
 * search highlighting, then builds a preview box for the forwarded message that is chosen by its
 * type. After that it tints the icons and sets the status label. Tapping the preview box sends the
 * event to AbstractItemClickListener based on the same forwarded type, and showContentEmpty is the
 * shared fallback that swaps the preview for placeholder text.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.view.View
import android.webkit.URLUtil
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowForwardMessageSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.define.MentionType
import com.pribelia.lite.define.StickerLoadType
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.getFileUrl

/**
 * The context is used only for search highlighting. preferencesHelperImpl supplies the
 * privacy-seen flag and the sdkConfig appId that is passed as the sticker pack id.
 */
class MessageForwardSenderViewHolder(
    private val context: Context,
    val _binding: RowForwardMessageSenderBinding,
    private val contentClickListener: ItemClickListener?,
    private val abstractClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int, // xac dinh xem co phai secret chat hay khong
    private val groupRepository: GroupRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * A null usersMention is treated as an empty list in both mention setups. searchContent is
     * only passed on to SearchUtil for highlighting.
     */
    fun bind(
        message: NeMessage,
        messagePosition: MessagePosition,
        usersMention: List<NeUser>?,
        isPinMessage: Boolean,
        searchContent: String
    ) {

        // The layout variables are set before any view is touched, so the layout expressions
        // already see this item, its position, its pin state and the privacy flag.
        _binding.run {
            item = message
            this.messagePosition = messagePosition
            this.isPinMessage = isPinMessage
            setPrivacySeenEnabled(preferencesHelperImpl.privacySeenEnabled)
        }
        // Mentions in the message's own text use MentionType.MINE. A mention tap passes its
        // position to contentClickListener, and because that listener is nullable, taps are
        // dropped when it is absent.
        AppUtils.setupSpannableString(_binding.textReply, MentionType.MINE, message.content ?: "", usersMention ?: emptyList(), { mentionPosition ->
            contentClickListener?.onMentionClick(mentionPosition)
        }, themeHelperImpl.mainColor, groupRepository)
        // link preview
        _binding.newPreview.visibility = View.GONE
        message.content?.let {
            if (it.isNotNull() && URLUtil.isValidUrl(it)) {
                _binding.newPreview.run {
                    visibility = View.VISIBLE
                    load(it, null)
                }
            } else {
                _binding.newPreview.visibility = View.GONE
            }
        }

        // Runs after setupSpannableString so that highlighting works on textReply once its mention
        // text has been set.
        SearchUtil.drawingTextSearchContent(searchContent, message.content, context, _binding.textReply, true)

        // The listener is built here but is attached to the container only at the end of the
        // forwarded-message block. It reads forwardMessage again when tapped, not at bind time.
        val replyClick = View.OnClickListener {
            message.attachment?.forwardMessage?.let { neAttachmentMessage ->
                when (neAttachmentMessage.type) {
                    2 -> {
                        // A null url becomes "" instead of being dropped, so the list keeps one
                        // entry per image. The viewer opens at index 0, with owner id 0 when there
                        // is no owner and the owner's display name when senderName is null.
                        neAttachmentMessage.attachment?.images?.map {
                            it.url?.getFileUrl() ?: ""
                        }?.let { displayItem ->
                            abstractClickListener.onDisplayImage(displayItem, 0, false, message.id, message.createAt, message.owner?.id ?: 0, message.senderName ?: message.owner?.getDisplayName)
                        }
                    }
                    14 -> {
                        neAttachmentMessage.attachment?.location?.let {
                            abstractClickListener.onLocationClick(it, neAttachmentMessage)
                        }
                    }
                    4 -> {
                        neAttachmentMessage.attachment?.video?.let {
                            abstractClickListener.onViewVideo(it, 0, true)
                        }
                    }
                    12 -> {
                        // layoutPosition is read at tap time, so it is the row's position at the
                        // moment of the click, not at bind.
                        neAttachmentMessage.attachment?.file?.let { document ->
                            abstractClickListener.onDocumentAction(neAttachmentMessage.id, document, layoutPosition, false)
                        }
                    }
                    3 -> {
                        neAttachmentMessage.attachment?.audio?.let {
                            // Only the part of the forwarded id before the first "_" is passed,
                            // for example "abc_2" gives "abc". An id with no "_" is passed whole.
                            abstractClickListener.onAudioClick(
                                message.id,
                                neAttachmentMessage.id?.substringBefore("_"),
                                it,
                                layoutPosition
                            )
                        }
                    }
                    else -> {
                        // Every other type, including 0 and 10, opens the forwarded message by id.
                        // A null id makes the tap do nothing.
                        neAttachmentMessage.id?.let { abstractClickListener.onReplyClicked(it) }
                    }
                }
            }
        }
        // Each branch sets the visibility of both the text view and the photo container, because a
        // recycled row may still show the views of a different type.
        message.attachment?.forwardMessage?.let { neAttachmentMessage ->
            when (neAttachmentMessage.type) {
                0 -> {
                    // The forwarded text is spanned with MentionType.REPLY against the same
                    // mention list as the main text.
                    AppUtils.setupSpannableString(_binding.txtReplyContent, MentionType.REPLY, neAttachmentMessage.content ?: "", usersMention ?: emptyList(), { mentionPosition ->
                        contentClickListener?.onMentionClick(mentionPosition)
                    }, themeHelperImpl.mainColor, groupRepository)
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                }
                2 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.GONE
                    // A null image list becomes empty and falls through to showContentEmpty.
                    val imageUrls: List<String> = neAttachmentMessage.attachment?.images?.map {
                        it.url?.getFileUrl() ?: ""
                    } ?: emptyList()
                    // A single image shows no counter or blur overlay.
                    if (imageUrls.size == 1) {
                        _binding.ivReplyPhoto.loadImage(imageUrls[0], 0, 1f)
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vForwardBlur.visibility = View.GONE
                    } else if (imageUrls.size > 1) {
                        _binding.ivReplyPhoto.loadImage(imageUrls[0], 0, 1f)
                        _binding.tvReplyPhotoCount.text = String.format(
                            binding.root.context.resources.getString(R.string.message_reply_image_count),
                            imageUrls.size
                        )
                        _binding.tvReplyPhotoCount.visibility = View.VISIBLE
                        _binding.vForwardBlur.visibility = View.VISIBLE
                    } else {
                        showContentEmpty()
                    }
                }
                // This branch turns the play icon on, and the branches for types 2, 10, 12 and 14
                // and showContentEmpty turn it off. Type 0 leaves it as it was.
                4 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.VISIBLE
                    val thumb = neAttachmentMessage.attachment?.video?.thumbnailUrl?.getFileUrl()

                    // A missing or blank thumbnail shows the placeholder text instead of an empty
                    // photo box.
                    if (!thumb.isNullOrBlank()) {
                        _binding.ivReplyPhoto.loadImage(thumb, 0, 1f)
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vForwardBlur.visibility = View.GONE
                    } else {
                        showContentEmpty()
                    }
                }
                12 -> {
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    _binding.ivPlayVideo.visibility = View.GONE
                    // A missing name or extension defaults to "". For name "report" and extension
                    // "pdf" the text is "report.pdf", and without an extension it is just
                    // "report".
                    val fileName = neAttachmentMessage.attachment?.file?.name ?: ""
                    val extension = neAttachmentMessage.attachment?.file?.extension ?: ""
                    if (fileName.isNotNull()) {
                        _binding.txtReplyContent.text = if (extension.isNotNull()) "$fileName.$extension" else fileName
                    } else {
                        showContentEmpty()
                    }
                }
                14 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.GONE
                    val imageUrl: String? = neAttachmentMessage.attachment?.location?.image_url?.getFileUrl()
                    if (!imageUrl.isNullOrBlank()) {
                        _binding.ivReplyPhoto.loadImage(imageUrl, 0, 1f)
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vForwardBlur.visibility = View.GONE
                    } else {
                        showContentEmpty()
                    }
                }
                // The counter and blur are hidden directly here, and no branch falls back to
                // showContentEmpty, so a null stickerUrl is passed to the loader as is.
                10 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.GONE
                    _binding.tvReplyPhotoCount.visibility = View.GONE
                    _binding.vForwardBlur.visibility = View.GONE
                    // The animation flag is true only when stickerType equals the ordinal of
                    // StickerType.ANIMATION. packId is null when sdkConfig is null.
                    AnimationUtils().loadSticker(
                        neAttachmentMessage.attachment?.stickerType == StickerType.ANIMATION.ordinal,
                        neAttachmentMessage.attachment?.stickerUrl,
                        StickerLoadType.PATH,
                        _binding.ivReplyPhoto,
                        _binding.lavFWPhoto,
                        false,
                        source = neAttachmentMessage.attachment?.stickerId,
                        packId = preferencesHelperImpl.sdkConfig?.appId
                    )
                }
                else -> {
                    showContentEmpty()
                }
            }
            // clickDebounce attaches the listener only when a forwarded message exists.
            _binding.rlReplyContainer.clickDebounce(replyClick)
        }

        // The groupType 1 path tints only imgReplay and imgSend. The other path also tints
        // imgSortPinMessage.
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(_binding.imgReplay, _binding.imgSend)
        } else {
            themeHelperImpl.setThemeColorForViews(_binding.imgReplay, _binding.imgSortPinMessage)
            // imgSend gets the theme tint only at status 5. Otherwise its tint is cleared to null
            // so that a recycled row does not keep an earlier tint.
            if (message.status?.toLong() == 5L) {
                themeHelperImpl.setThemeColorForViews(_binding.imgSend)
            } else {
                _binding.imgSend.imageTintList = null
            }
        }

        // Status 1, null and any unlisted status, such as 3, all show the sent label, 4 shows
        // received and 5 shows seen. When the preference is off, the label is hidden whatever the
        // status.
        if (preferencesHelperImpl.privacySeenEnabled) {
            _binding.tvSeen.visibility = View.VISIBLE
            _binding.tvSeen.text = when (message.status?.toLong()) {
                1L -> {
                    StringUtils.getString(R.string.str_message_sent)
                }
                4L -> {
                    StringUtils.getString(R.string.str_message_received)
                }
                5L -> {
                    StringUtils.getString(R.string.str_message_seen)
                }
                else -> {
                    StringUtils.getString(R.string.str_message_sent)
                }
            }
        } else {
            _binding.tvSeen.visibility = View.GONE
        }
        // The text colour is applied last, with the fixed value 7 and the row's groupType.
        themeHelperImpl.setThemeColorForMessage(_binding.textReply, 7, groupType)
    }

    private fun showContentEmpty() {
        // Shared by the forwarded types whose content is missing and by unknown types. It does not
        // touch the counter or blur views.
        _binding.txtReplyContent.text = binding.root.resources.getString(R.string.message_reply_content_empty)
        _binding.txtReplyContent.visibility = View.VISIBLE
        _binding.rlPhotoReplyContent.visibility = View.GONE
        _binding.ivPlayVideo.visibility = View.GONE
    }
}
