/*
 * Binds a received chat message that quotes an earlier message into a recycled list row. bind sets
 * the layout's data-binding variables, renders the message text with mention spans and search
 * highlighting, and shows a link preview when the whole content is a URL. It then fills the quoted
 * block according to the quoted message's type code and colours its icons. A groupType of 1, which
 * the code treats as secret chat, makes photo and video previews prefer files in a local
 * per-message folder over remote file urls. Taps on the avatar and on the quoted block leave
 * through the passed callback and the AbstractItemClickListener.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.view.View
import android.webkit.URLUtil
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowReplyMessageReceiverBinding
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
import com.pribelia.lite.util.AppUtils.setupSpannableString
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import com.pribelia.lite.util.getStickerUrl
import com.blankj.utilcode.util.FileUtils as AndroidFileUtils

/**
 * Holds everything bind needs that does not change from row to row: listeners, theme colours, the
 * group repository used to resolve mentions, stored preferences read for the sticker app id, and
 * the groupType that switches secret-chat handling.
 */
class MessageReplyReceiverViewHolder(
    private val context: Context,
    val _binding: RowReplyMessageReceiverBinding,
    private val contentClickListener: ItemClickListener?,
    private val abstractClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val groupRepository: GroupRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl,
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Must be called each time the holder is attached to a message; every view it touches is
     * overwritten here, so data from the previously shown message only survives where a branch
     * below leaves a view alone.
     */
    fun bind(
        message: NeMessage,
        position: MessagePosition,
        listPartner: List<NeUser>,
        isSingle: Boolean,
        isPinMessage: Boolean,
        onAvatarClick: () -> Unit,
        searchContent: String,
    ) {
        val sender = message.owner
        Logger.e("color in group == ${sender?.colorInGroup}")
        // These variables feed expressions in the row layout; receiverColor takes the theme's main
        // colour, the same colour later given to mention spans.
        _binding.item = message
        _binding.messagePosition = position
        _binding.receiverColor = themeHelperImpl.mainColor
        _binding.isSingle = isSingle
        _binding.isPinMessage = isPinMessage
        // Mentions in the message's own text are spanned as PARTNER mentions against listPartner,
        // and a tap on one is forwarded to contentClickListener, which may be null, in which case
        // the tap does nothing. A null content is spanned as an empty string.
        setupSpannableString(
            _binding.textReply,
            MentionType.PARTNER,
            message.content ?: "",
            listPartner,
            { contentClickListener?.onMentionClick(it) },
            themeHelperImpl.mainColor,
            groupRepository
        )
        val replyMessage = message.attachment?.replyMessage

        // The header always uses the message_reply_for_user pattern; only the inserted name
        // changes, falling back to the unknown_user string when the quoted message has no owner.
        if (replyMessage?.owner != null) {
            _binding.txtReplyUserName.text = String.format(
                binding.root.context.resources.getString(R.string.message_reply_for_user),
                replyMessage.owner?.getDisplayName
            )
        } else {
            _binding.txtReplyUserName.text = String.format(
                binding.root.context.resources.getString(R.string.message_reply_for_user),
                binding.root.context.resources.getString(R.string.unknown_user)
            )
        }

        message.content?.let {
            if (it.isNotNull() && URLUtil.isValidUrl(it)) {
                _binding.newPreview.visibility = View.VISIBLE
                _binding.newPreview.load(it, null)
            } else {
                _binding.newPreview.visibility = View.GONE
            }
        }
        // Runs after the mention spans have been applied, on the same textReply view and with the
        // same message.content, with searchContent as the search term.
        SearchUtil.drawingTextSearchContent(
            searchContent,
            message.content,
            context,
            _binding.textReply,
            false
        )

        // The avatar tap calls the lambda passed to bind, so the action belongs to whichever
        // message was bound last.
        _binding.ivAvatarReceiver.clickDebounce {
            onAvatarClick.invoke()
        }

        // Every branch below sets visibility itself because holders are recycled, so a branch that
        // left a view untouched would show state from an earlier row. The file drawable and play
        // icon are cleared first; the location, live location, file and voice branches leave the
        // count and blur as they were.
        message.attachment?.replyMessage?.apply {
            _binding.txtReplyContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            _binding.ivVidPlay.visibility = View.GONE
            when (type) {
                // text messages
                0, 8, 9 -> {
                    // Text containing no web link, phone number or mention is set as plain text,
                    // skipping span building; otherwise the quoted text is spanned as REPLY
                    // mentions. The check uses an empty string for null content, while the plain
                    // branch sets the raw value, which may be null.
                    if (AppUtils.checkNotContainWebPhoneOrMention(
                            content ?: "",
                            listPartner,
                            groupRepository
                        )
                    ) {
                        _binding.txtReplyContent.text = content
                    } else {
                        setupSpannableString(
                            _binding.txtReplyContent,
                            MentionType.REPLY,
                            content ?: "",
                            listPartner,
                            { contentClickListener?.onMentionClick(it) },
                            themeHelperImpl.mainColor,
                            groupRepository
                        )
                    }
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                }
                // photos
                2 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE

                    var listImage = emptyList<String>()
                    // secret chat: prefer the locally stored copies
                    if (groupType == 1) {
                        // The folder is the secret folder path plus the part of the quoted id
                        // before the first underscore, so an id of abc_123 gives the folder abc. A
                        // null id puts the text null into the path.
                        val folderSecretLocal =
                            "${FileUtils.getSecretFolderPath()}/${id?.split("_")?.first()}"
                        listImage =
                            attachment?.images?.map {
                                // Each image is resolved in order: a url that is already a local
                                // link is used as is, then a file in the secret folder named by
                                // the url, and otherwise the remote form from getFileUrl. A null
                                // url becomes an empty string but still counts toward the image
                                // total.
                                val url = it.url
                                if (url != null && url.isLocalLink()) {
                                    url
                                } else if (AndroidFileUtils.isFileExists("$folderSecretLocal/${it.url}")) {
                                    "$folderSecretLocal/${it.url}"
                                } else {
                                    it.url?.getFileUrl() ?: ""
                                }
                            } ?: emptyList()
                    } else {
                        listImage = attachment?.images?.map {
                            it.url?.getFileUrl() ?: ""
                        } ?: emptyList()
                    }
                    when {
                        // Only the first image is ever loaded; the count and blur overlay appear
                        // just when there are several.
                        listImage.size == 1 -> {
                            _binding.ivReplyPhoto.loadImage(listImage[0])
                            _binding.tvReplyPhotoCount.visibility = View.GONE
                            _binding.vReplyBlur.visibility = View.GONE
                        }
                        listImage.size > 1 -> {
                            _binding.ivReplyPhoto.loadImage(listImage[0])
                            // With three images, the first one is shown and
                            // message_reply_image_count is formatted with 3 over the blurred
                            // preview.
                            _binding.tvReplyPhotoCount.text = String.format(
                                _binding.root.context.resources.getString(R.string.message_reply_image_count),
                                listImage.size
                            )
                            _binding.tvReplyPhotoCount.visibility = View.VISIBLE
                            _binding.vReplyBlur.visibility = View.VISIBLE
                        }
                        else -> {
                            // An empty or missing image list falls back to the empty-content text
                            // and hides the photo container that was just shown.
                            _binding.txtReplyContent.text = _binding.root.context
                                .resources.getString(R.string.message_reply_content_empty)
                            _binding.txtReplyContent.visibility = View.VISIBLE
                            _binding.rlPhotoReplyContent.visibility = View.GONE
                        }
                    }
                }
                // video
                4 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    val videoUrl = attachment?.video?.url
                    if (videoUrl != null) {
                        // secret chat: prefer the locally stored thumbnail
                        if (groupType == 1) {
                            val folderSecretLocal =
                                "${FileUtils.getSecretFolderPath()}/${id?.split("_")?.first()}"
                            // The thumbnail is looked up as video_thumbnail in the secret folder,
                            // then a file named 0 there, then the remote thumbnail url. When
                            // getFileUrl yields null for the thumbnail, the video url itself is
                            // used.
                            val url = if (AndroidFileUtils.isFileExists("$folderSecretLocal/video_thumbnail")) {
                                "$folderSecretLocal/video_thumbnail"
                            } else if (AndroidFileUtils.isFileExists("$folderSecretLocal/0")) {
                                "$folderSecretLocal/0"
                            } else {
                                attachment?.video?.thumbnailUrl.getFileUrl()
                                    ?: videoUrl.getFileUrl()
                            }
                            _binding.ivReplyPhoto.loadImage(url)
                        } else {
                            _binding.ivReplyPhoto.loadImage(
                                attachment?.video?.thumbnailUrl.getFileUrl()
                                    ?: videoUrl.getFileUrl()
                            )
                        }
                        // The play icon is shown only here; it is hidden before the type switch,
                        // so every other type shows no play icon.
                        _binding.vReplyBlur.visibility = View.GONE
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.ivVidPlay.visibility = View.VISIBLE
                    } else {
                        _binding.txtReplyContent.text = _binding.root.context.resources.getString(
                            R.string.message_reply_content_empty
                        )
                        _binding.txtReplyContent.visibility = View.VISIBLE
                        _binding.rlPhotoReplyContent.visibility = View.GONE
                    }
                }
                // voice
                3 -> {
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    val audio = attachment?.audio
                    // Only the presence of an audio url is checked; the row shows the fixed
                    // last_message_audio string, never a file name or duration.
                    if (audio?.url != null) {
                        _binding.txtReplyContent.text =
                            _binding.root.context.resources.getString(R.string.last_message_audio)
                    } else {
                        _binding.txtReplyContent.text = _binding.root.context.resources.getString(
                            R.string.message_reply_content_empty
                        )
                    }
                }
                // file
                12 -> {
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    val file = attachment?.file
                    val fileName = file?.name
                    if (fileName != null) {
                        _binding.txtReplyContent.text = fileName
                        // The attachment icon goes on the end side of the text. Other types do not
                        // show it because compound drawables are cleared before the switch.
                        _binding.txtReplyContent.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_reply_file_attacthment,
                            0
                        )
                    } else {
                        _binding.txtReplyContent.text = _binding.root.context.resources.getString(
                            R.string.message_reply_content_empty
                        )
                    }
                }
                // sticker
                10 -> {
                    // The attachment stores the sticker type as an int, so it is compared against
                    // the ordinal of StickerType.ANIMATION; any other value is loaded as a still
                    // sticker.
                    val isAnimatedSticker = attachment?.stickerType == StickerType.ANIMATION.ordinal
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.tvReplyPhotoCount.visibility = View.GONE
                    _binding.vReplyBlur.visibility = View.GONE
                    val stickerUrl = attachment?.stickerUrl
                    // With no sticker url but a stickerId, the url is built from
                    // "<appId>_<stickerId>", and appId falls back to 1 when no sdk config is set.
                    // With neither set, the blank url is passed on with the default PATH load type.
                    if (stickerUrl.isNullOrBlank()) {
                        if (!attachment?.stickerId.isNullOrBlank()) {
                            val urlSticker =
                                "${
                                    preferencesHelperImpl.sdkConfig?.appId ?: 1
                                }_${attachment?.stickerId}".getStickerUrl()
                            // The URL load type goes with the built url. packId receives the raw
                            // appId, which can be null, unlike the url, where appId falls back to
                            // 1.
                            AnimationUtils().loadSticker(
                                isAnimatedSticker,
                                urlSticker,
                                StickerLoadType.URL,
                                _binding.ivReplyPhoto,
                                _binding.lavReplyPhoto,
                                false,
                                source = attachment?.stickerId,
                                packId = preferencesHelperImpl.sdkConfig?.appId
                            )
                        } else {
                            AnimationUtils().loadSticker(
                                isAnimatedSticker,
                                attachment?.stickerUrl,
                                StickerLoadType.PATH,
                                _binding.ivReplyPhoto,
                                _binding.lavReplyPhoto,
                                false,
                                source = attachment?.stickerId,
                                packId = preferencesHelperImpl.sdkConfig?.appId
                            )
                        }
                    } else {
                        // The usual case: a stored sticker url is loaded with the PATH type. The
                        // loader receives both the static image view and the animation view, and
                        // isAnimatedSticker selects which one is used.
                        AnimationUtils().loadSticker(
                            isAnimatedSticker,
                            attachment?.stickerUrl,
                            StickerLoadType.PATH,
                            _binding.ivReplyPhoto,
                            _binding.lavReplyPhoto,
                            false,
                            source = attachment?.stickerId,
                            packId = preferencesHelperImpl.sdkConfig?.appId
                        )
                    }
                }
                // location
                14 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    val location = attachment?.location
                    val urlLocation = location?.image_url
                    // With no image url nothing is loaded, so ivReplyPhoto keeps whatever image
                    // the row held before while the photo container stays visible.
                    urlLocation?.let {
                        _binding.ivReplyPhoto.loadImage(urlLocation.getFileUrl())
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vReplyBlur.visibility = View.GONE
                    }
                }
                // live location
                15 -> {
                    // Live locations read imageUrl, while plain locations read image_url;
                    // otherwise the two branches behave the same.
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    val liveLocation = attachment?.liveLocation
                    val urlLocation = liveLocation?.imageUrl
                    urlLocation?.let {
                        _binding.ivReplyPhoto.loadImage(urlLocation.getFileUrl())
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vReplyBlur.visibility = View.GONE
                    }
                }
                else -> {
                    // Any type code not listed above, including ones the app does not know, is
                    // shown as the empty-content text.
                    _binding.txtReplyContent.text = _binding.root.context.resources.getString(
                        R.string.message_reply_content_empty
                    )
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                }
            }
            // The listener is replaced on every bind so it refers to the current quoted message.
            // It passes the part of the id before the first underscore, for example abc from
            // abc_123, and does nothing when the id is null.
            _binding.rlReplyContainer.clickDebounce {
                id?.run {
                    abstractClickListener.onReplyClicked(split("_")[0])
                }
            }
            // Uses the same groupType value that selects secret-chat file lookup. Because this
            // runs inside the block, these icons are coloured only when a quoted message exists.
            if (groupType == 1) {
                themeHelperImpl.setThemeColorForSecretChat(
                    _binding.ivReplay,
                    _binding.imgSortPinMessage
                )
            } else {
                themeHelperImpl.setThemeColorForViews(
                    _binding.ivReplay,
                    _binding.imgSortPinMessage
                )
            }
        }
    }
}
