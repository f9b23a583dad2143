/*
 * Binds one chat row for a message sent by the current user that replies to another message. The
 * row shows the user's own text with mention spans, search highlighting and an optional link
 * preview. It also shows a preview of the replied message chosen by that message's type. Secret
 * groups (groupType 1) look for media in a local folder before remote URLs. The same bind also
 * applies theme tints and, when the privacy-seen preference is on, a sent/received/seen label
 * driven by the message status.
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
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowReplyMessageSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.define.MentionType
import com.pribelia.lite.define.StickerLoadType
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import com.pribelia.lite.util.getStickerUrl

/**
 * View holder for the sender-side reply row; every dependency comes in through the constructor and
 * all work happens in bind. The context is used only for search highlighting; string resources are
 * read through the binding's root context.
 */
class MessageReplySenderViewHolder(
    private val context: Context,
    val _binding: RowReplyMessageSenderBinding,
    private val contentClickListener: ItemClickListener?,
    private val abstractClickListener: AbstractItemClickListener,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val groupRepository: GroupRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Fallback for the reply preview: it shows the placeholder string in the text slot and hides
     * the photo block. It is used when the replied message has an unknown type, a video without a
     * URL, or no images.
     */
    private fun showReplyEmpty() {
        _binding.txtReplyContent.text = _binding.root.context.resources.getString(R.string.message_reply_content_empty)
        _binding.txtReplyContent.visibility = View.VISIBLE
        _binding.rlPhotoReplyContent.visibility = View.GONE

    }

    /**
     * Fills the whole row on each call. Views are cleared or set again on every path so a reused
     * holder does not keep the previous message's state. Null mentions become an empty list and
     * null content becomes "" before reaching the span helpers.
     */
    fun bind(item: NeMessage, messagePosition: MessagePosition, listMention: List<NeUser>?, isPinMessage:Boolean, searchContent:String) {
        _binding.item = item
        _binding.messagePosition = messagePosition
        _binding.isPinMessage = isPinMessage
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled

        // Mention spans for the user's own text use MentionType.MINE. A span click is forwarded to
        // contentClickListener only when that listener is non-null.
        AppUtils.setupSpannableString(_binding.textReply,MentionType.MINE, item.content ?: "",listMention?:emptyList(), {positionArray : NeMentionPosition ->
            contentClickListener?.onMentionClick(positionArray)}, themeHelperImpl.mainColor, groupRepository = groupRepository )

        item.content?.also {
            if (it.isNotNull() && URLUtil.isValidUrl(it)) {
                _binding.newPreview.visibility = View.VISIBLE
                _binding.newPreview.load(it, null)
            } else {
                _binding.newPreview.visibility = View.GONE
            }
        }
        // Runs after the mention spans are set on textReply, so the search highlighting is applied
        // to that same view's text.
        SearchUtil.drawingTextSearchContent(searchContent, item.content, context,  _binding.textReply, true)
        item.attachment?.replyMessage?.let {
            // Clears any trailing drawable and the play icon left by an earlier bind. The file
            // branch and the video branch set them again only when they apply.
            _binding.txtReplyContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            _binding.ivVidPlay.visibility = View.GONE
            // Reply preview depends on the type of the replied message
            when (it.type) {
                // Text-like replies: content with no web link, phone or mention is set as plain
                // text. Anything else goes through the span helper with MentionType.REPLY, and
                // span clicks go to the same mention callback.
                0, 8, 9 -> {
                    if (AppUtils.checkNotContainWebPhoneOrMention(it.content ?: "",listMention?: emptyList(), groupRepository = groupRepository)  ) {
                        _binding.txtReplyContent.text = it.content
                    } else {
                        AppUtils.setupSpannableString(
                            _binding.txtReplyContent, MentionType.REPLY, it.content ?: "", listMention ?: emptyList(),
                            { positionArray: NeMentionPosition ->
                                contentClickListener?.onMentionClick(positionArray)
                            }, themeHelperImpl.mainColor, groupRepository = groupRepository)
                    }
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                }
                12 -> {
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    // The icon is only set when a name exists. The placeholder branch shows no
                    // drawable, as it is cleared before the type branches run.
                    it.attachment?.file?.name?.also { name ->
                        _binding.txtReplyContent.text = name
                        _binding.txtReplyContent.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_reply_file_attacthment,0)
                    } ?: run {
                        _binding.txtReplyContent.text = _binding.root.context.resources.getString(R.string.message_reply_content_empty)
                    }
                }
                // Audio replies show the generic audio label only when the audio record has a URL.
                // A missing record or a missing URL falls back to the placeholder text.
                3 -> {
                    _binding.txtReplyContent.visibility = View.VISIBLE
                    _binding.rlPhotoReplyContent.visibility = View.GONE
                    it.attachment?.audio?.also { record ->
                        record.url?.also {url->
                            _binding.txtReplyContent.text = _binding.root.context.resources.getString(R.string.last_message_audio)
                        } ?: run {
                            _binding.txtReplyContent.text = _binding.root.context.resources.getString(R.string.message_reply_content_empty)
                        }

                    } ?: run {
                        _binding.txtReplyContent.text = _binding.root.context.resources.getString(R.string.message_reply_content_empty)
                    }
                }
                // Video replies use the photo block. The thumbnail source is the file URL of
                // thumbnailUrl, or the file URL of the video URL when that yields null.
                4 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    it.attachment?.video?.url?.also { url ->
                        (it.attachment?.video?.thumbnailUrl.getFileUrl()
                            ?: url.getFileUrl()).also { urlVideoThumb ->
                            // Secret chats prefer a locally stored thumbnail
                            val thumbnailPath = if (groupType == 1) {
                                // The local folder is the secret folder path plus the replied id
                                // cut at its first "_". For example, id "abc_2" gives ".../abc".
                                // The lookup tries "video_thumbnail", then "0", then falls back to
                                // the remote thumbnail.
                                val folderPath =
                                    "${FileUtils.getSecretFolderPath()}/${it.id?.split("_")?.first()}"
                                if (com.blankj.utilcode.util.FileUtils.isFileExists("$folderPath/video_thumbnail")) {
                                    "$folderPath/video_thumbnail"
                                } else if (com.blankj.utilcode.util.FileUtils.isFileExists("$folderPath/0")) {
                                    "$folderPath/0"
                                } else
                                    urlVideoThumb
                            } else
                                urlVideoThumb
                            _binding.ivReplyPhoto.loadImage(thumbnailPath)
                            _binding.vReplyBlur.visibility = View.GONE
                            _binding.tvReplyPhotoCount.visibility = View.GONE
                            // The play icon was hidden at the start of this block, so only a
                            // successfully resolved video shows it.
                            _binding.ivVidPlay.visibility = View.VISIBLE
                        }

                    } ?: run {
                        showReplyEmpty()
                    }

                }
                2 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    // Builds one path per image. Secret groups try, in order, a URL that is
                    // already local, a folder file named after the URL, a folder file named after
                    // the image index, and then the remote file URL. An image with no URL becomes
                    // "".
                    val listImage = if (groupType == 1) {
                        val folderPath =
                            "${FileUtils.getSecretFolderPath()}/${it.id?.split("_")?.first()}"
                        it.attachment?.images?.map { image ->
                            if (image.url?.isLocalLink() == true) image.url
                            else if (com.blankj.utilcode.util.FileUtils.isFileExists("$folderPath/${image.url}")) "$folderPath/${image.url}"
                            else if (com.blankj.utilcode.util.FileUtils.isFileExists("$folderPath/${image.index}")) "$folderPath/${image.index}"
                            else image.url?.getFileUrl() ?: ""
                        }
                            ?: emptyList()
                    } else {
                        it.attachment?.images?.map { image -> image.url?.getFileUrl() ?: "" }
                            ?: emptyList()
                    }
                    // Only the first image is loaded. A single image hides the count and the blur
                    // overlay. With three images, the count string is formatted with 3 and the
                    // blur overlay is shown. A null or empty list falls back to the placeholder.
                    if (listImage.size == 1) {
                        _binding.ivReplyPhoto.loadImage(listImage[0])
                        _binding.tvReplyPhotoCount.visibility = View.GONE
                        _binding.vReplyBlur.visibility = View.GONE
                    } else if (listImage.size > 1) {
                        _binding.ivReplyPhoto.loadImage(listImage[0])
                        _binding.tvReplyPhotoCount.text = String.format(
                            _binding.root.context.resources.getString(R.string.message_reply_image_count),
                            listImage.size
                        )
                        _binding.tvReplyPhotoCount.visibility = View.VISIBLE
                        _binding.vReplyBlur.visibility = View.VISIBLE
                    } else {
                        showReplyEmpty()
                    }

                }
                // Sticker replies hide the count and blur. isAnimation is true when the
                // stickerType equals the ordinal of StickerType.ANIMATION, and AnimationUtils uses
                // it to pick between the image view and the animation view.
                10 -> {
                    val isAnimation =
                        it.attachment?.stickerType == StickerType.ANIMATION.ordinal
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.tvReplyPhotoCount.visibility = View.GONE
                    _binding.vReplyBlur.visibility = View.GONE
                    // Picks the sticker source. A non-blank stickerUrl is loaded directly.
                    // Otherwise, a non-blank stickerId is turned into a server URL. The last
                    // branch passes stickerUrl through unchanged.
                    if (!it.attachment?.stickerUrl.isNullOrBlank()) {

                        val utils = AnimationUtils()
                        utils.loadSticker(
                            isAnimation,
                            it.attachment?.stickerUrl,
                            imageView = _binding.ivReplyPhoto,
                            animationView = _binding.lavReplyPhoto,
                            source = it.attachment?.stickerId,
                            packId = preferencesHelperImpl.sdkConfig?.appId

                        )

                    } else if (it.attachment?.stickerId.isNullOrBlank().not()) {
                        // No sticker url: build it from the app id and sticker id
                        val stickerServerUrl = getStickerUrl("${preferencesHelperImpl.sdkConfig?.appId ?: 1}_" + "${it.attachment?.stickerId}")
                        Logger.d("2513 - sender stickerServerUrl = $stickerServerUrl")

                        val utils = AnimationUtils()
                        // Unlike the other two calls, this one passes StickerLoadType.URL because
                        // the address was built here.
                        utils.loadSticker(
                            isAnimation,
                            stickerServerUrl,
                            type = StickerLoadType.URL,
                            imageView = _binding.ivReplyPhoto,
                            animationView = _binding.lavReplyPhoto,
                            source = it.attachment?.stickerId,
                            packId = preferencesHelperImpl.sdkConfig?.appId

                        )
                    } else {

                        val utils = AnimationUtils()
                        utils.loadSticker(
                            isAnimation,
                            it.attachment?.stickerUrl,
                            imageView = _binding.ivReplyPhoto,
                            animationView = _binding.lavReplyPhoto,
                            source = it.attachment?.stickerId,
                            packId = preferencesHelperImpl.sdkConfig?.appId

                        )
                    }

                }
                // Location replies load the file URL of image_url into the photo block. When the
                // location or its image URL is null, nothing is loaded.
                14 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    it.attachment?.location?.also {message->
                        message.image_url?.let { url->
                            _binding.ivReplyPhoto.loadImage(url.getFileUrl())
                            _binding.tvReplyPhotoCount.visibility = View.GONE
                            _binding.vReplyBlur.visibility = View.GONE
                        }

                    }
                }
                // Live-location replies follow the same rule as static locations but read imageUrl
                // from liveLocation.
                15 -> {
                    _binding.txtReplyContent.visibility = View.GONE
                    _binding.rlPhotoReplyContent.visibility = View.VISIBLE
                    it.attachment?.liveLocation?.also {message->
                        message.imageUrl?.let { url->
                            _binding.ivReplyPhoto.loadImage(url.getFileUrl())
                            _binding.tvReplyPhotoCount.visibility = View.GONE
                            _binding.vReplyBlur.visibility = View.GONE
                        }

                    }
                }
                else ->
                    showReplyEmpty()
            }
            // Tapping the reply block is debounced. It passes the replied id cut at its first "_"
            // to onReplyClicked; an id with no "_" is passed whole, and a null id sends nothing.
            _binding.rlReplyContainer.clickDebounce { _ ->
                it.id?.also { idMessage ->
                    abstractClickListener.onReplyClicked(idMessage.substringBefore("_"))
                }
            }
        }

        // Secret groups tint the reply and send icons through the secret-chat theme whatever the
        // status. Other groups tint the reply icon, and also tint the send and pin icons only at
        // status 5.
        if (groupType == 1) {
            themeHelperImpl.setThemeColorForSecretChat(
                _binding.imgReplay,
                _binding.imgSend
            )
        } else {
            themeHelperImpl.setThemeColorForViews(_binding.imgReplay)
            when (item.status) {
                5L -> {
                    themeHelperImpl.setThemeColorForViews(_binding.imgSend,_binding.imgSortPinMessage)
                }
                else -> {
                    // Clearing the tint here stops a holder reused from a status-5 message from
                    // keeping the themed send icon.
                    _binding.imgSend.imageTintList = null
                }
            }

        }
        // The seen label appears only when the privacy-seen preference is enabled. Status 4 maps
        // to received, status 5 to seen, and status 1 or any other value to sent.
        if(preferencesHelperImpl.privacySeenEnabled)
        {
            _binding.tvSeen.visibility = View.VISIBLE
            _binding.tvSeen.text = when (item.status) {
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

        }else {
            _binding.tvSeen.visibility = View.GONE
        }
        // Runs last, so the message text color is set after the spans and search highlighting have
        // been applied to textReply.
        themeHelperImpl.setThemeColorForMessage(_binding.textReply, 6, groupType)

    }
}
