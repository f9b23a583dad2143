/*
 * Binds a received chat row that forwards another message: it fills the row binding's data
 * variables, renders the row's own text with mentions, search highlighting and a link preview,
 * then fills a reply box for the forwarded message according to that message's numeric type.
 * Tapping the reply box calls onForwardClick, which sends the same kind of type switch to
 * AbstractItemClickListener callbacks. Each branch sets visibility on the shared text, photo,
 * play-icon, count and blur views itself, so values left from an earlier bind do not show.
 * showContentEmpty is the common fallback that turns the reply box into a placeholder text line.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.view.View
import android.webkit.URLUtil
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowForwardMessageReceiverBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.define.MentionType
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.getFileUrl

/**
 * The holder reads ThemeHelperImpl for colours, GroupRepository for mention rendering and
 * PreferencesHelperImpl for the sticker pack id. Clicks go to contentClickListener, which may be
 * null, for mentions, and to abstractClickListener for forwarded content.
 */
class MessageForwardReceiverViewHolder(
    private val context: Context,
    val _binding: RowForwardMessageReceiverBinding,
    private val contentClickListener: ItemClickListener?,
    private val abstractClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupRepository: GroupRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl,
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Called for each row bind with the item plus chat-level context. isAdmin is stored in the
     * binding's isSingle variable and isShowSubMenu in isPinMessage.
     */
    fun bind(
        item: NeMessage,
        messagePosition: MessagePosition,
        mentionsAtList: List<NeUser>?,
        groupType: Int,
        isAdmin: Boolean,
        isShowSubMenu: Boolean,
        onSubMenuClickAction: () -> Unit,
        searchContent: String
    ) {
        _binding.item = item
        _binding.messagePosition = messagePosition
        _binding.groupType = groupType
        _binding.isSingle = isAdmin
        _binding.isPinMessage = isShowSubMenu
        _binding.receiverColor = themeHelperImpl.getMainColor()

        // The row text is drawn as PARTNER mentions. A null content becomes an empty string and a
        // null mention list becomes an empty list, so the call always gets non-null input.
        AppUtils.setupSpannableString(
            _binding.textReply, MentionType.PARTNER,
            item.content.orEmpty(),
            mentionsAtList ?: emptyList(),
            { position: NeMentionPosition ->
                contentClickListener?.onMentionClick(position)
            }, themeHelperImpl.getMainColor(), groupRepository
        )

        // When the content is null the link preview is hidden.
        if (item.content == null) _binding.newPreview.visibility = View.GONE
        // The preview is shown only when content is a valid URL. Plain text such as "hello" fails
        // URLUtil.isValidUrl and hides the preview, so a row never keeps a preview from an earlier
        // item.
        item.content?.let {
            if (it.isNotNull() && URLUtil.isValidUrl(it)) {
                _binding.newPreview.visibility = View.VISIBLE
                _binding.newPreview.load(it, null)
            } else {
                _binding.newPreview.visibility = View.GONE
            }
        }

        // Search highlighting runs after the mention setup, on the same textReply view, with the
        // current searchContent.
        SearchUtil.drawingTextSearchContent(searchContent, item.content, context, _binding.textReply, false)

        // clickDebounce wraps the avatar tap, which runs the caller's onSubMenuClickAction.
        _binding.ivAvatarReceiver.clickDebounce {
            onSubMenuClickAction()
        }
        // All code inside this block runs only when the attachment has a forwardMessage. Without
        // one, the reply box views, their text and their click handler keep whatever an earlier
        // bind set.
        item.attachment?.forwardMessage?.let { forwardMessage ->
            // Preview of the forwarded message, chosen by its message type
            when (forwardMessage.type) {
                // Type 0 is text. It uses the same mention list as the row but with
                // MentionType.REPLY, and shows only the text view.
                0 -> { // text
                    AppUtils.setupSpannableString(
                        _binding.txtReplyContent, MentionType.REPLY,
                        forwardMessage.content.orEmpty(),
                        mentionsAtList ?: emptyList(),
                        { position: NeMentionPosition ->
                            contentClickListener?.onMentionClick(position)
                        }, themeHelperImpl.getMainColor(), groupRepository
                    )
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    _binding.ivPlayVideo.visibility = View.GONE
                }
                2 -> { // images
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.GONE
                    // There is one entry per image, and a null URL stays a null entry, so the size
                    // counts every image. For 3 images, the first is loaded, the count string is
                    // formatted with 3, and the blur overlay is shown. With no images or a null
                    // list the size is 0, which leads to the placeholder.
                    val listUrl = forwardMessage.attachment?.images?.map { image ->
                        image.url?.getFileUrl()
                    }.orEmpty()
                    if (listUrl.size == 1) {
                        _binding.ivReplyPhoto.loadImage(listUrl[0])
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vForwardBlur.visibility = View.GONE
                    } else if (listUrl.size > 1) {
                        _binding.ivReplyPhoto.loadImage(listUrl[0])
                        val count = String.format(
                            binding.root.context.resources.getString(R.string.message_reply_image_count),
                            listUrl.size
                        )
                        _binding.tvReplyPhotoCount.text = count
                        _binding.tvReplyPhotoCount.visibility = View.VISIBLE
                        _binding.vForwardBlur.visibility = View.VISIBLE
                    } else {
                        showContentEmpty()
                    }
                }
                // Type 4 shows the video thumbnail with a play icon. A null or empty thumbnail URL
                // falls back to the placeholder, and showContentEmpty hides the photo box and play
                // icon again.
                4 -> { // video
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.VISIBLE
                    val url =
                        forwardMessage.attachment?.video?.thumbnailUrl?.getFileUrl()
                    if (!url.isNullOrEmpty()) {
                        _binding.ivReplyPhoto.loadImage(url)
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vForwardBlur.visibility = View.GONE
                    } else {
                        showContentEmpty()
                    }
                }
                // Type 10 is a sticker. The count and blur views are hidden here and there is no
                // placeholder fallback, so missing sticker fields still go to loadSticker.
                10 -> { // sticker
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.GONE
                    _binding.tvReplyPhotoCount.visibility = View.GONE
                    _binding.vForwardBlur.visibility = View.GONE

                    val animationUtils = AnimationUtils()

                    // loadOffline is true only when stickerType equals the ordinal of
                    // StickerType.ANIMATION. stickerId is passed as the source and the SDK appId
                    // as packId.
                    val isAnimation = forwardMessage.attachment?.stickerType == StickerType.ANIMATION.ordinal
                    val stickerDirPath = forwardMessage.attachment?.stickerUrl
                    val stickerName = forwardMessage.attachment?.stickerId
                    val clientId = preferencesHelperImpl.sdkConfig?.appId
                    animationUtils.loadSticker(
                        loadOffline = isAnimation,
                        path = stickerDirPath,
                        imageView = _binding.ivReplyPhoto,
                        animationView = _binding.lavFWPhoto,
                        source = stickerName,
                        packId = clientId
                    )
                }
                // Type 14 shows the location snapshot image, or the placeholder when its URL is
                // null or empty.
                14 -> { // location
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.ivPlayVideo.visibility = View.GONE
                    val url =
                        forwardMessage.attachment?.location?.image_url?.getFileUrl()
                    if (!url.isNullOrEmpty()) {
                        _binding.ivReplyPhoto.loadImage(url)
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vForwardBlur.visibility = View.GONE
                    } else {
                        showContentEmpty()
                    }
                }
                // Type 12 shows the file as text rather than as an image.
                12 -> { // file
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    _binding.ivPlayVideo.visibility = View.GONE

                    val name = forwardMessage.attachment?.file?.name.orEmpty()
                    val ext = forwardMessage.attachment?.file?.extension.orEmpty()
                    if (name.isNotEmpty()) {
                        // A name "report" with extension "pdf" shows "report.pdf". An empty
                        // extension shows "report". An empty name gives the placeholder even when
                        // an extension exists.
                        _binding.txtReplyContent.text = if (ext.isNotEmpty()) "$name.$ext" else name
                    } else {
                        showContentEmpty()
                    }
                }
                else -> {
                    // All other types, including 3 (audio), show the placeholder in the box,
                    // though a tap on type 3 is still handled in onForwardClick.
                    showContentEmpty()
                }
            }
            // The header uses the outer item's owner, not the forwarded message's owner. When
            // there is no owner, the unknown_user string takes its place.
            _binding.txtReplyUserName.text = String.format(
                binding.root.context.resources.getString(R.string.message_user_forward),
                item.owner?.getDisplayName
                    ?: binding.root.context.resources.getString(R.string.unknown_user)
            )
            // The holder itself is passed, so layoutPosition is read when the tap happens, not
            // when the row was bound.
            _binding.rlReplyContainer.clickDebounce {
                onForwardClick(forwardMessage, this, item)
            }
        }

        // Group type 1 is a secret chat
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(
                _binding.imgReplay
            )
        } else {
            themeHelperImpl.setThemeColorForViews(
                _binding.imgReplay, _binding.imgSortPinMessage
            )
        }
    }

    /**
     * attachmentMessage is the forwarded message and selects the callback by its type. item is the
     * outer row message, whose id, time and sender some callbacks need.
     */
    private fun onForwardClick(
        attachmentMessage: NeMessage,
        holder: MessageForwardReceiverViewHolder, item: NeMessage
    ) {
        when (attachmentMessage.type) {
            3 -> { // audio
                // The audio callback gets the outer item id and the forwarded id cut at its first
                // underscore: "abc_2" becomes "abc", and an id with no underscore is passed whole.
                attachmentMessage.attachment?.audio?.let {
                    abstractClickListener.onAudioClick(
                        item.id,
                        attachmentMessage.id?.substringBefore("_"),
                        it,
                        holder.layoutPosition
                    )
                }
            }
            // The file is opened with the forwarded message's full id, not cut at an underscore as
            // the audio id is.
            12 -> { // file
                attachmentMessage.attachment?.file?.let {
                    abstractClickListener.onDocumentAction(
                        attachmentMessage.id,
                        it,
                        holder.layoutPosition,
                        false,
                    )
                }
            }
            // Null image URLs become empty strings, so list positions match image order. The
            // viewer opens at index 0. The owner id falls back to 0L, and the name uses senderName
            // first, then the owner's display name.
            2 -> { // images
                attachmentMessage.attachment?.images?.let {
                    val listImage = mutableListOf<String>()
                    it.forEach { image ->
                        listImage.add(image.url?.getFileUrl() ?: "")
                    }
                    abstractClickListener.onDisplayImage(
                        listImage,
                        0,
                        false,
                        item.id,
                        item.createAt,
                        item.owner?.id ?: 0L,
                        item.senderName ?: item.owner?.getDisplayName,
                    )
                }
            }
            14 -> { // location
                attachmentMessage.attachment?.location?.let {
                    abstractClickListener.onLocationClick(it, attachmentMessage)
                }
            }
            4 -> { // video
                attachmentMessage.attachment?.video?.let {
                    abstractClickListener.onViewVideo(it, 0, true)
                }
            }
            else -> {
                // Every other type, including 0 (text) and 10 (sticker), jumps to the forwarded
                // message by its id. A null id does nothing.
                attachmentMessage.id?.let {
                    abstractClickListener.onReplyClicked(it)
                }
            }
        }
    }

    /**
     * This is the fallback for types 2, 4, 12, 14 and unknown types. It resets only the text,
     * photo-box and play-icon visibility. The count and blur views are left as they are, but they
     * sit inside the photo box, which this hides.
     */
    private fun showContentEmpty() {
        _binding.txtReplyContent.text =
            binding.root.resources.getString(R.string.message_reply_content_empty)
        _binding.txtReplyContent.visibility = View.VISIBLE
        _binding.rlPhotoReplyContent.visibility = View.GONE
        _binding.ivPlayVideo.visibility = View.GONE
    }
}
