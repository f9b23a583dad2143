/*
 * Renders the chat input footer as a FrameLayout with a data-binding layout: text entry with
 * @mentions, a sticker/keyboard toggle, a voice-recording panel with a one-minute counter, a
 * reply/forward preview, and block or channel states that replace the input row. Clicks wired in
 * init go to companion-object functions, which change binding flags and this view's private state
 * and then call the registered ViewChatFooterCallBack. Three pieces of state are shared across
 * methods: isReplying or isForwarding together with replyOrForwardMessage, isClickVoice, and
 * timeToggle with countTimerToggle. The tags on buttonSend ("message" or "sticker") and
 * buttonSticker ("sticker" or "keyboard") choose which branch a click takes. Until
 * registerCallBack is called, every callback call is a safe-call no-op, so actions change only the
 * footer itself.
 */
package com.pribelia.full.widget.chat_footer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.library.mention.common.MentionSpan
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewChatFooterBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AnimationUtils
import com.pribelia.lite.define.StickerLoadType
import com.pribelia.lite.define.StickerType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import com.pribelia.lite.util.getStickerUrl
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.WithFragmentBindings
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
@WithFragmentBindings
class ChatFooterView : Hilt_ChatFooterView {
    /**
     * Assigned in init before anything else touches it. It is internal so the companion functions
     * and the listener classes built in init can reach the same binding.
     */
    internal lateinit var mBinding: ViewChatFooterBinding

    /**
     * Holds the frames of the ic_typing_animation background set in init. setTyping starts and
     * stops it. A safe-call keeps setTyping from failing if it is null.
     */
    private var typingAnimation: AnimationDrawable? = null

    /**
     * The single host receiver for every user action. registerCallBack replaces any earlier one,
     * and all uses go through ?. so a null value silently drops events.
     */
    internal var mCallback: ViewChatFooterCallBack? = null

    /**
     * True while the record panel is open. voiceClick flips it, and closeRecordView sets it back
     * to false so the next voice tap opens the panel again.
     */
    private var isClickVoice = false

    /**
     * Elapsed recording time in milliseconds. Each timer tick adds 1000, and it is reset to 0 only
     * when startAudioRecord(false) runs.
     */
    private var timeToggle: Long = 0
    /**
     * Non-null only while a recording count is running. It is cancelled and nulled either on the
     * 60-second limit or by startAudioRecord(false).
     */
    private var countTimerToggle: Timer? = null

    /**
     * While either this flag or isWasBlocked is true, showReplying and showForwarding return
     * without showing a preview.
     */
    private var isBlockShow = false
    /**
     * Set by showReplying. sendMessageClick checks it before isForwarding to pick the reply
     * callback, then clears it after sending.
     */
    private var isReplying: Boolean = false
    /**
     * Set by showForwarding. Checked in sendMessageClick only when isReplying is false.
     */
    private var isForwarding: Boolean = false
    private var isWasBlocked = false

    /**
     * The message currently shown in the reply/forward panel. It is cleared after a send that used
     * it, or by clearReplyOrForwardAction.
     */
    private var replyOrForwardMessage: NeMessage? = null

    /**
     * True only during addMention, which covers its setText call, and that call fires the text
     * watcher registered in init.
     */
    internal var isChangeMention = false

    /**
     * Provides getUserId, which decides the "you" label in reply previews, and sdkConfig.appId,
     * which builds sticker urls in showReplying.
     */
    @set:Inject
    // Named as the generated Dagger component calls it (the module name of the SDK build).
    @set:JvmName("setPreferencesHelperImpl\$pribelia_sdk_full_NetAloProdRelease")
    internal lateinit var preferencesHelperImpl: PreferencesHelperImpl

    /**
     * Colours the buttons in init and initForSecret, and supplies mainColor, which decides the
     * span type in addMention.
     */
    @set:Inject
    // Named as the generated Dagger component calls it (the module name of the SDK build).
    @set:JvmName("setThemeHelperImpl\$pribelia_sdk_full_NetAloProdRelease")
    internal lateinit var themeHelperImpl: ThemeHelperImpl

    /**
     * All three constructors call init, so the layout is inflated and listeners are wired whether
     * the view comes from code or XML. init reads themeHelperImpl, so it relies on injection
     * having happened during the super constructor call.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Only one callback is kept; a second call replaces the first.
     */
    fun registerCallBack(mCallback: ViewChatFooterCallBack) {
        this.mCallback = mCallback
    }

    /**
     * Only hides the panel and resets the toggle; it does not tell the host. Callers that must
     * stop recording also call onStopRecordVoice, as the photo button and openSticker do.
     */
    private fun closeRecordView() {
        mBinding.isShowRecord = false
        this.isClickVoice = false
    }

    /**
     * Resets the tag to "sticker" so the next stickerToggle opens the sticker view. isFocus is
     * true only for a tap on the keyboard icon, which puts the cursor back in the input and raises
     * the soft keyboard; voiceClick and handleFocusChange pass false.
     */
    private fun closeSticker(imgSticker: AppCompatImageView, isFocus: Boolean) {
        imgSticker.tag = "sticker"
        imgSticker.setImageResource(R.drawable.ic_emoij_default_blue)
        if (isFocus) {
            mBinding.revInput.requestFocus()
            KeyboardUtils.showSoftInput(mBinding.revInput)
        }
        this.mCallback?.closeStickerView()
    }

    /**
     * Inflates the layout with attachToRoot true, so the binding root becomes this FrameLayout's
     * child. It then wires every button and applies theme colours.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun init(context: Context) {
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_chat_footer,
            this,
            true
        )
        mBinding.ivTyping.setBackgroundResource(R.drawable.ic_typing_animation)
        // The cast throws if ic_typing_animation ever stops being an animation-list drawable.
        typingAnimation = mBinding.ivTyping.background as AnimationDrawable
        mBinding.buttonSend.clickDebounce { sendMessageClick(mBinding, this) }
        mBinding.revInput.addTextChangedListener(ChatFooterViewTextWatcher(this, mBinding))
        mBinding.revInput.onFocusChangeListener = ChatFooterViewFocusListener(this)
        mBinding.buttonSticker.clickDebounce { stickerToggle(this, it) }
        // Picking media closes the record panel and stops any recording before the host opens the
        // picker.
        mBinding.buttonPhoto.clickDebounce {
            closeRecordView()
            mCallback?.onStopRecordVoice()
            mCallback?.onPickMediaClicked()
        }
        mBinding.buttonVoice.clickDebounce { voiceClick(this, mBinding) }
        mBinding.btnUnBlock.clickDebounce {
            mCallback?.onUnBlock()
        }
        mBinding.containReplyOrForward.imgClear.clickDebounce { clearReplyOrForwardAction(this, mBinding) }

        mBinding.btnRecording.clickDebounce {
            stopRecordVoiceAndHide(this, mBinding, it)
        }

        mBinding.btnCloseRecord.clickDebounce {
            resetRecordVoice(this)
        }
        mBinding.btnSendRecord.clickDebounce {
            sendAudioAction(this)
        }

        mBinding.btnUnBlock.clickDebounce { notifyUnBlock(this) }
        mBinding.flTimer.clickDebounce { openTimerAction(this) }

        // Theme colours are applied once, after inflation. initForSecret later overrides them for
        // secret chats.
        this.themeHelperImpl.setThemeColorForViews(
            mBinding.buttonPhoto,
            mBinding.buttonVoice,
            mBinding.buttonSticker,
            mBinding.ivSentSticker,
            mBinding.containReplyOrForward.divider,
            mBinding.containReplyOrForward.txtNameReceiver,
            mBinding.btnSendRecord,
            mBinding.btnUnBlock
        )
        this.themeHelperImpl.setThemeColorForBackground(mBinding.ivSentMessage)
    }

    /**
     * Closes and stops recording first, so the record panel and sticker view are never open
     * together. The "keyboard" tag makes the next stickerToggle close the sticker view.
     */
    private fun openSticker(imgSticker: AppCompatImageView) {
        closeRecordView()
        mCallback?.onStopRecordVoice()
        imgSticker.tag = "keyboard"
        imgSticker.setImageResource(R.drawable.ic_keyboard_default_blue)
        mCallback?.openStickerView()
    }

    /**
     * A new adapter is installed on every call, and the column count follows the image count: 0 or
     * 1 gives a linear list, 2 gives a 2-column grid, and 3 or more gives 3 columns. For example,
     * 5 images lay out as rows of 3 and 2.
     */
    private fun setupReplyImage(images: List<String>) {
        mBinding.containReplyOrForward.rcvPhotoReply.setHasFixedSize(true)
        mBinding.containReplyOrForward.rcvPhotoReply.adapter = ReplyImageMessageAdapter()
        if (images.size < 2) {
            mBinding.containReplyOrForward.rcvPhotoReply.layoutManager =
                LinearLayoutManager(mBinding.containReplyOrForward.rcvPhotoReply.context)
        } else if (images.size == 2) {
            mBinding.containReplyOrForward.rcvPhotoReply.layoutManager =
                GridLayoutManager(mBinding.containReplyOrForward.rcvPhotoReply.context, 2)
        } else {
            mBinding.containReplyOrForward.rcvPhotoReply.layoutManager =
                GridLayoutManager(mBinding.containReplyOrForward.rcvPhotoReply.context, 3)
        }

        (mBinding.containReplyOrForward.rcvPhotoReply.adapter as? ReplyImageMessageAdapter)?.apply {
            display(images)
        }
    }


    /**
     * In secret mode, a thumbnail file at secretFolderPath/<id>/video_thumbnail is preferred over
     * the message's thumbnailUrl. A local path found this way is displayed as is, while in normal
     * mode the url goes through getFileUrl.
     */
    private fun setupReplyVideo(isSecret: Boolean, item: NeMessage) {
        val resourceVideo = if (isSecret) {
            val path = "${FileUtils.secretFolderPath}/${item.id}/video_thumbnail"
            if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
                path
            } else {
                item.attachment?.video?.thumbnailUrl.orEmpty()
            }
        } else {
            item.attachment?.video?.thumbnailUrl.orEmpty()
        }

        // Only when this check passes does the preview list get a new adapter with the single
        // thumbnail. Otherwise the list keeps whatever it showed before.
        if (resourceVideo.isNotNull()) {
            mBinding.containReplyOrForward.rcvPhotoReply.setHasFixedSize(true)
            mBinding.containReplyOrForward.rcvPhotoReply.adapter = ReplyImageMessageAdapter()
            mBinding.containReplyOrForward.rcvPhotoReply.layoutManager =
                LinearLayoutManager(mBinding.containReplyOrForward.rcvPhotoReply.context, RecyclerView.VERTICAL, false)
            (mBinding.containReplyOrForward.rcvPhotoReply.adapter as? ReplyImageMessageAdapter)?.apply {
                val resource = if (isSecret) {
                    resourceVideo
                } else {
                    getFileUrl(
                        resourceVideo
                    )
                }
                display(mutableListOf(resource.orEmpty()))
            }
        }
    }

    fun addMention(neUser: NeUser) {
        isChangeMention = true
        val textContent = mBinding.revInput.text ?: return
        // If the cursor is at 0 or there is no selection (a negative value), the loop below never
        // runs and no mention is inserted.
        val cursorPosition = mBinding.revInput.selectionStart

        var startIndexOfAt: Int? = null
        var currentIndex = cursorPosition

        // Walk back from the cursor to the "@" that starts the current word, if any
        while (currentIndex > 0) {
            val idx = currentIndex - 1
            if (textContent.subSequence(idx, currentIndex).toString() == " ") {
                break
            }
            if (textContent.subSequence(idx, currentIndex).toString() == "@") {
                startIndexOfAt = idx
                break
            }
            currentIndex--
        }

        startIndexOfAt?.let { startIndex ->
            val mentionText = if (neUser.id == 1L) {
                StringBuilder().append("@").append("All").toString()
            } else {
                StringBuilder().append("@").append(neUser.getDisplayName).toString()
            }

            val colorMain = themeHelperImpl.mainColor

            // With a theme main colour, the mention is only coloured with it. Without one, a
            // MentionSpan is attached to the whole mention text.
            val spanContent = SpannableString(mentionText).apply {
                if (colorMain != null) {
                    setSpan(
                        ForegroundColorSpan(getThemeColor(colorMain)),
                        0,
                        mentionText.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    setSpan(
                        MentionSpan(mentionText),
                        0,
                        mentionText.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Editable.replace and insert both change the input's own Editable and return it, so
            // textContent, modifiedText and editableText are the same object.
            val modifiedText =
                textContent.replace(startIndex, cursorPosition, spanContent)

            val editableText =
                modifiedText.insert(startIndex + spanContent.length, " ")

            mBinding.revInput.setText(editableText)
            // Places the cursor right after the added space, so typing continues outside the
            // mention span.
            val newCursorPosition = startIndex + spanContent.length + 1
            mBinding.revInput.setSelection(newCursorPosition)
        }
        // Cleared on every path, including when no "@" was found.
        isChangeMention = false
    }

    /**
     * Gives the input a 12dp left inset in normal chats. initForSecret does not apply this
     * padding.
     */
    fun initForNormalChat() {
        mBinding.revInput.setPadding(SizeUtils.dp2px(12f), 0, 0, 0)
    }

    /**
     * Shows the self-destruct timer control, swaps in the secret-chat icons, and then recolours
     * with the secret theme. The photo button's tint is removed so its own drawable colours show.
     */
    fun initForSecret() {
        mBinding.flTimer.visibility = View.VISIBLE
        mBinding.buttonPhoto.imageTintList = null
        mBinding.buttonSticker.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                Utils.getApp(),
                android.R.color.black
            )
        )
        mBinding.buttonPhoto.setImageResource(R.drawable.ic_secret_chat_more)
        mBinding.buttonVoice.setImageResource(R.drawable.ic_vector_voice_chat_secret)
        mBinding.ivSentSticker.setImageResource(R.drawable.ic_sticker_secret)
        mBinding.ivSentMessage.setBackgroundResource(R.drawable.all_style_circle_chat_sercet)
        mBinding.buttonSticker.setImageResource(R.drawable.ic_emoji_secret)
        themeHelperImpl.setThemeColorForSecretChat(
            mBinding.buttonVoice,
            mBinding.buttonSticker,
            mBinding.ivSentSticker,
            mBinding.containReplyOrForward.divider,
            mBinding.containReplyOrForward.txtNameReceiver,
            mBinding.btnSendRecord,
            mBinding.btnUnBlock,
            mBinding.ivTimer,
            mBinding.tvTimer
        )
        themeHelperImpl.setThemeColorForSecretBackground(mBinding.ivSentMessage)
    }

    @SuppressLint("SetTextI18n")
    fun setTimer(timer: Int) {
        if (timer == 0) {
            mBinding.ivTimer.visibility = View.VISIBLE
            mBinding.tvTimer.visibility = View.GONE
        } else {
            mBinding.ivTimer.visibility = View.GONE
            mBinding.tvTimer.text = "${timer}s"
            mBinding.tvTimer.visibility = View.VISIBLE
        }
    }

    /**
     * The binding flag is set on both paths, so the layout's typing indicator stays in step with
     * whether the animation is running.
     */
    fun setTyping(isTyping: Boolean) {
        if (isTyping) {
            typingAnimation?.start()
        } else {
            typingAnimation?.stop()
        }
        mBinding.isTyping = isTyping
    }

    /**
     * setText fires the text watcher added in init, just as typing would.
     */
    fun setDraftMessage(draftContent: String) {
        mBinding.revInput.setText(draftContent)
    }

    fun clearInput() {
        mBinding.revInput.setText("")
    }

    /**
     * Same effect as tapping the sticker button while its tag is "sticker", but without going
     * through the tag check.
     */
    fun openStickerView() {
        mBinding.buttonSticker.let { openSticker(it) }
    }

    /**
     * Shows nothing unless both arguments are non-null and neither block flag is set. The name
     * falls back from the owner's display name to senderName to the unknown_user string. Message
     * types not listed in the when keep the message text and media views they had before.
     */
    fun showForwarding(message: NeMessage?, mentions: List<NeUser>?) {
        if (message != null && mentions != null && !isBlockShow && !isWasBlocked) {
            isForwarding = true
            mBinding.isReplyOrForward = true
            mBinding.containReplyOrForward.txtNameReceiver.text =
                message.owner?.getDisplayName ?: message.senderName
                ?: context.resources.getString(R.string.unknown_user)
            replyOrForwardMessage = message
            when (replyOrForwardMessage?.type) {
                // Types shown by their text content
                0, 8, 9 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        AppUtils.getMentionContent(
                            replyOrForwardMessage?.content.orEmpty(),
                            mentions
                        )
                    mBinding.containReplyOrForward.flReplyFW.visibility = View.GONE
                    mBinding.containReplyOrForward.cvReplyPhoto.visibility = View.GONE
                    mBinding.containReplyOrForward.ivStickerReply.visibility = View.GONE
                }

                // Photo
                2 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.str_photo)
                    replyOrForwardMessage?.let { replyMessage ->
                        val images: List<String> = replyMessage.attachment?.images?.map {
                            // An image without a url becomes "", so the list length and the chosen
                            // column count still match the attachment's image count.
                            it.url?.let { path -> getFileUrl(path) } ?: ""
                        } ?: listOf()
                        setupReplyImage(
                            images
                        )
                    }
                }

                // Video
                4 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.str_video)
                     // Forwarding always uses the non-secret thumbnail lookup.
                     replyOrForwardMessage?.let { setupReplyVideo(false, it) }
                    mBinding.containReplyOrForward.flReplyFW.visibility =
                        View.VISIBLE
                    mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                        View.VISIBLE
                }

                // Location
                14 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.str_location)
                    replyOrForwardMessage?.let { replyMessage ->
                        val images =
                            replyMessage.attachment?.location?.image_url?.let { listOf(getFileUrl(it).orEmpty()) }
                                ?: listOf()

                        setupReplyImage(images)
                        mBinding.containReplyOrForward.flReplyFW.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.ivStickerReply.visibility =
                            View.GONE
                    }
                }

                // Sticker
                10 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        StringUtils.getString(R.string.str_sticker)
                    replyOrForwardMessage?.let { replyMessage ->
                        AnimationUtils().loadSticker(
                            replyMessage.attachment?.stickerType == StickerType.ANIMATION.ordinal,
                            replyMessage.attachment?.stickerUrl,
                            StickerLoadType.PATH,
                            mBinding.containReplyOrForward.ivStickerReply,
                            mBinding.containReplyOrForward.lavStickerReplyOrFW,
                            false,
                            source = replyMessage.attachment?.stickerId
                        )
                        mBinding.containReplyOrForward.flReplyFW.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                            View.GONE
                    }
                }

                // File
                12 -> {
                    // Only the file name is shown, and only when it is non-null; the extension is
                    // not added here.
                    replyOrForwardMessage?.attachment?.file?.name?.let {
                        mBinding.containReplyOrForward.txtMessage.text =
                            it
                    }
                }
            }
        }
    }

    /**
     * Unlike showForwarding, this takes non-null arguments and resolves media for secret chats
     * when isJoinSecret is true. For the current user's own message the name reads "<name>
     * (<text_you>)", using display name, then senderName, and falls back to unknown_user with no
     * suffix when both are null.
     */
    fun showReplying(isJoinSecret: Boolean, message: NeMessage, mentions: List<NeUser>) {
        if (!isBlockShow && !isWasBlocked) {
            isReplying = true
            mBinding.isReplyOrForward = true
            mBinding.containReplyOrForward.txtNameReceiver.text =
                if (message.owner?.id == preferencesHelperImpl.getUserId) {
                    val textYou = context.resources.getString(R.string.text_you)
                    if (message.owner?.getDisplayName != null) {
                        "${message.owner?.getDisplayName} ($textYou)"
                    } else if (message.senderName != null) {
                        "${message.senderName} ($textYou)"
                    } else {
                        context.resources.getString(R.string.unknown_user)
                    }
                } else {
                    message.owner?.getDisplayName ?: message.senderName
                    ?: context.resources.getString(R.string.unknown_user)
                }
            // This assigns the same object the caller passed, so the attachment swap below also
            // changes the caller's message.
            replyOrForwardMessage = message
            replyOrForwardMessage?.apply {
                // When the message has serverAttachments, they replace attachment, so the preview
                // below is built from them.
                message.serverAttachments?.let { this.attachment = it }

            }
            when (replyOrForwardMessage?.type) {
                // Types shown by their text content
                0, 8, 9 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        AppUtils.getMentionContent(
                            replyOrForwardMessage?.content.orEmpty(),
                            mentions
                        )
                    mBinding.containReplyOrForward.flReplyFW.visibility = View.GONE
                    mBinding.containReplyOrForward.rcvPhotoReply.visibility = View.GONE
                    mBinding.containReplyOrForward.ivStickerReply.visibility = View.GONE
                }

                // Photo
                2 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.str_photo)
                    replyOrForwardMessage?.let { replyMessage ->
                        val images: List<String> = replyMessage.attachment?.images?.map {
                            // For secret chats, each image is looked up in the folder
                            // secretFolderPath/<part of id before the first "_">; for example id
                            // "abc_2" uses folder ".../abc". The order is: a url passing
                            // isLocalLink is used unchanged, then a file named after the url, then
                            // a file named after the image index, and finally getFileUrl(url).
                            if (isJoinSecret) {
                                val path = "${FileUtils.secretFolderPath}/${replyMessage.id?.split(
                                    "_"
                                )?.first()}"
                                if (it.url?.let { path -> path.isLocalLink() } == true) {
                                    it.url.orEmpty()
                                } else {
                                    if (com.blankj.utilcode.util.FileUtils.isFileExists(
                                            "$path/${it.url}"
                                        )
                                    ) {
                                        "$path/${it.url}"
                                    } else if (com.blankj.utilcode.util.FileUtils.isFileExists(
                                            "$path/${it.index}"
                                        )
                                    ) {
                                        "$path/${it.index}"
                                    } else {
                                        // A null url yields "", so missing images still keep their
                                        // place in the list.
                                        it.url?.let { path -> getFileUrl(path) }
                                            .orEmpty()
                                    }
                                }
                            } else {
                                it.url?.let { path -> getFileUrl(path) }
                                    .orEmpty()
                            }
                        } ?: listOf()
                        setupReplyImage(
                            images
                        )
                        mBinding.containReplyOrForward.flReplyFW.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.ivStickerReply.visibility =
                            View.GONE
                    }
                }

                // Video
                4 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.str_video)
                    // Passes isJoinSecret, so a locally saved thumbnail is preferred in secret
                    // chats.
                    replyOrForwardMessage?.let { setupReplyVideo(isJoinSecret, it) }
                    mBinding.containReplyOrForward.flReplyFW.visibility =
                        View.VISIBLE
                    mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                        View.VISIBLE
                }

                // Audio
                3 -> {
                    // Audio shows only a label and hides the media row.
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.last_message_audio)
                    mBinding.containReplyOrForward.flReplyFW.visibility =
                        View.GONE
                    mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                        View.GONE
                }

                // Location
                14 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.str_location)
                    replyOrForwardMessage?.let { replyMessage ->
                        val images =
                            listOf(replyMessage.attachment?.location?.image_url?.let {
                                // Same folder rule as photos, but the second fallback file is
                                // always named "0" instead of an image index.
                                if (isJoinSecret) {
                                    val path = "${FileUtils.secretFolderPath}/${replyMessage.id?.split(
                                        "_"
                                    )?.first()}"
                                    if (it.let { path -> path.isLocalLink() }) {
                                        it
                                    } else {
                                        if (com.blankj.utilcode.util.FileUtils.isFileExists(
                                                "$path/$it"
                                            )
                                        ) {
                                            "$path/$it"
                                        } else if (com.blankj.utilcode.util.FileUtils.isFileExists(
                                                "$path/0"
                                            )
                                        ) {
                                            "$path/0"
                                        } else {
                                            it.let { path -> getFileUrl(path) }
                                                .orEmpty()
                                        }
                                    }
                                } else {
                                    it.let { path -> getFileUrl(path) }.orEmpty()
                                }
                            }.orEmpty())
                        setupReplyImage(images)
                        mBinding.containReplyOrForward.flReplyFW.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.ivStickerReply.visibility =
                            View.GONE
                    }
                }
                // Live location
                15 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        context.resources.getString(R.string.text_live_location)
                    replyOrForwardMessage?.let { replyMessage ->
                        val images =
                            listOf(replyMessage.attachment?.liveLocation?.imageUrl?.let {
                                if (isJoinSecret) {
                                    val path = "${FileUtils.secretFolderPath}/${replyMessage.id?.split(
                                        "_"
                                    )?.first()}"
                                    if (it.let { path -> path.isLocalLink() }) {
                                        it
                                    } else {
                                        if (com.blankj.utilcode.util.FileUtils.isFileExists(
                                                "$path/$it"
                                            )
                                        ) {
                                            "$path/$it"
                                        } else if (com.blankj.utilcode.util.FileUtils.isFileExists(
                                                "$path/0"
                                            )
                                        ) {
                                            "$path/0"
                                        } else {
                                            it.let { path -> getFileUrl(path) }
                                                .orEmpty()
                                        }
                                    }
                                } else {
                                    it.let { path -> getFileUrl(path) }.orEmpty()
                                }
                            }.orEmpty())

                        setupReplyImage(images)
                        mBinding.containReplyOrForward.flReplyFW.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.ivStickerReply.visibility =
                            View.GONE
                    }
                }

                // File
                12 -> {
                    // Files hide all media views and show the name joined to the extension with a
                    // ".", for example "report" and "pdf" give "report.pdf".
                    mBinding.containReplyOrForward.flReplyFW.visibility =
                        View.GONE
                    mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                        View.GONE
                    mBinding.containReplyOrForward.ivStickerReply.visibility =
                        View.GONE
                    replyOrForwardMessage?.attachment?.file?.name?.let {
                        mBinding.containReplyOrForward.txtMessage.text =
                            it + "." + replyOrForwardMessage?.attachment?.file?.extension
                    }
                }

                // Sticker
                10 -> {
                    mBinding.containReplyOrForward.txtMessage.text =
                        StringUtils.getString(R.string.str_sticker)
                    replyOrForwardMessage?.let { replyMessage ->
                        val stickerUrl = replyMessage.attachment?.stickerUrl.orEmpty()

                        // Without a sticker url, build one from the app id and the sticker id
                        if (stickerUrl.isBlank() && replyMessage.attachment?.stickerId.orEmpty().isNotBlank()) {
                            AnimationUtils().loadSticker(
                                replyMessage.attachment?.stickerType == StickerType.ANIMATION.ordinal,
                                getStickerUrl(StringBuilder().append(preferencesHelperImpl.sdkConfig?.appId ?: 1).append("_").append(replyMessage.attachment?.stickerId ?: "").toString()),
                                StickerLoadType.URL,
                                mBinding.containReplyOrForward.ivStickerReply,
                                mBinding.containReplyOrForward.lavStickerReplyOrFW,
                                false,
                                source = replyMessage.attachment?.stickerId,
                                packId = preferencesHelperImpl.sdkConfig?.appId
                            )
                        } else {
                            AnimationUtils().loadSticker(
                                replyMessage.attachment?.stickerType == StickerType.ANIMATION.ordinal,
                                replyMessage.attachment?.stickerUrl,
                                StickerLoadType.PATH,
                                mBinding.containReplyOrForward.ivStickerReply,
                                mBinding.containReplyOrForward.lavStickerReplyOrFW,
                                false,
                                source = replyMessage.attachment?.stickerId,
                                packId = preferencesHelperImpl.sdkConfig?.appId
                            )
                        }
                        mBinding.containReplyOrForward.flReplyFW.visibility =
                            View.VISIBLE
                        mBinding.containReplyOrForward.rcvPhotoReply.visibility =
                            View.GONE
                    }
                }

            }
        }
    }

    /**
     * Replaces the input row with the block layout showing only the tvWasBlocked text, with no
     * title, description or unblock buttons.
     */
    fun showUserWasBlocked() {
        mBinding.layoutBlock.visibility = View.VISIBLE
        mBinding.tvWasBlocked.visibility = View.VISIBLE
        mBinding.llInput.visibility = View.GONE
        mBinding.tvTitleBlock.visibility = View.GONE
        mBinding.tvDescriptionBlock.visibility = View.GONE
        mBinding.llBtnBlock.visibility = View.GONE
    }

    /**
     * Shows the block layout with a title made by formatting the str_blocked string with the
     * user's display name, plus the description and unblock buttons, and hides the input row.
     */
    fun showOwnerBlocked(user: NeUser) {
        mBinding.layoutBlock.visibility = View.VISIBLE
        mBinding.tvWasBlocked.visibility = View.GONE
        mBinding.tvTitleBlock.visibility = View.VISIBLE
        mBinding.tvDescriptionBlock.visibility = View.VISIBLE
        mBinding.llBtnBlock.visibility = View.VISIBLE

        mBinding.tvTitleBlock.text = String.format(
            context.resources.getString(R.string.str_blocked),
            user.getDisplayName
        )

        mBinding.llInput.visibility = View.GONE
        mBinding.tvTitleBlock.visibility = View.VISIBLE
        mBinding.tvDescriptionBlock.visibility = View.VISIBLE
        mBinding.llBtnBlock.visibility = View.VISIBLE
        mBinding.tvWasBlocked.visibility = View.GONE
    }

    /**
     * Reuses tvWasBlocked as a mute toggle for channel members: a muted group shows
     * turn_on_notification and an unmuted one shows turn_off_notification. The click listener is
     * set again on each call and goes to notificationGroupAction.
     */
    fun showMemberOfChannel(neGroup: NeGroup) {
        mBinding.layoutBlock.visibility = View.VISIBLE
        mBinding.tvWasBlocked.visibility = View.VISIBLE
        if (neGroup.isMute) {
            mBinding.tvWasBlocked.text = StringUtils.getString(R.string.turn_on_notification)
        } else {
            mBinding.tvWasBlocked.text = StringUtils.getString(R.string.turn_off_notification)
        }

        themeHelperImpl.setThemeColorForViews(mBinding.tvWasBlocked)
        mBinding.tvWasBlocked.clickDebounce { notificationGroupAction(this) }
        mBinding.llInput.visibility = View.GONE
    }


    /**
     * Only swaps visibility back; texts and listeners set by the block or channel methods stay on
     * their views.
     */
    fun showInputChat() {
        mBinding.layoutBlock.visibility = View.GONE
        mBinding.llInput.visibility = View.VISIBLE
    }

    @SuppressLint("SimpleDateFormat")
    fun startAudioRecord(isStart: Boolean) {
        val chronometer = mBinding.chronometer
        var date: String = TimeUtils.millis2String(timeToggle)
        if (isStart) {
            chronometer.text = date
            countTimerToggle = Timer()
            // The task runs on the Timer's own thread, so the chronometer is updated through post
            // to reach the main thread.
            countTimerToggle?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    timeToggle = timeToggle + 1000
                    date = TimeUtils.millis2String(timeToggle)
                    // On the 60th tick timeToggle reaches 60000: the timer stops, the display is
                    // left at the previous second, and onStopRecordVoice is called from the Timer
                    // thread, not the main thread.
                    if (timeToggle >= 60000) {
                        countTimerToggle?.cancel()
                        countTimerToggle = null
                        mCallback?.onStopRecordVoice()
                    } else {
                        MainScope().launch {
                            chronometer.post { chronometer.text = date }
                        }
                    }
                }
            }, 1000, 1000)
        } else {
            // The display value is taken before timeToggle is reset, so the chronometer shows how
            // long the recording ran.
            date = TimeUtils.millis2String(timeToggle)
            countTimerToggle?.cancel()
            countTimerToggle = null
            timeToggle = 0
            MainScope().launch {
                chronometer.post { chronometer.text = date }
            }
        }
    }

    companion object {
        @JvmStatic
        fun sendMessageClick(binding: ViewChatFooterBinding, chatFooterView: ChatFooterView) {
            if (binding.buttonSend.tag == "message") {
                val content = chatFooterView.mBinding.revInput.text.toString()
                // Empty input sends nothing and leaves any reply or forward preview in place.
                if (content.isNotEmpty()) {
                    content.replace(
                        "@1 ",
                        "@All "
                    )
                    if (chatFooterView.replyOrForwardMessage != null) {
                        when {
                            // Replying takes precedence: when both flags are set, only
                            // onSendReplyMessage is called.
                            chatFooterView.isReplying -> {
                                chatFooterView.mCallback?.onSendReplyMessage(
                                    content,
                                    chatFooterView.replyOrForwardMessage!!
                                )
                                chatFooterView.isReplying = false
                            }

                            chatFooterView.isForwarding -> {
                                chatFooterView.mCallback?.onSendForwardMessage(
                                    content,
                                    chatFooterView.replyOrForwardMessage!!
                                )
                                chatFooterView.isForwarding = false
                            }

                        }

                        chatFooterView.mBinding.isReplyOrForward = false
                        chatFooterView.mBinding.revInput.setText("")
                        chatFooterView.replyOrForwardMessage = null
                    } else {
                        // A plain send with no preview still clears the input and the preview
                        // flag.
                        chatFooterView.mCallback?.onSendMessage(content)
                        chatFooterView.isReplying = false
                        chatFooterView.mBinding.isReplyOrForward = false
                        chatFooterView.mBinding.revInput.setText("")
                    }
                }
            } else if (binding.buttonSend.tag == "sticker") {

                // Replying sends onSendSticker(false, message), forwarding sends
                // onSendSticker(true, message), and with no preview it sends onSendSticker(false,
                // null).
                if (chatFooterView.replyOrForwardMessage != null) {
                    when {
                        chatFooterView.isReplying -> {
                            chatFooterView.mCallback?.onSendSticker(
                                false,
                                chatFooterView.replyOrForwardMessage!!
                            )
                            chatFooterView.isReplying = false
                        }

                        chatFooterView.isForwarding -> {
                            chatFooterView.mCallback?.onSendSticker(
                                true,
                                chatFooterView.replyOrForwardMessage!!
                            )
                        }
                    }

                    chatFooterView.mBinding.isReplyOrForward = false
                    chatFooterView.mBinding.revInput.setText("")
                    chatFooterView.replyOrForwardMessage = null
                } else {
                    chatFooterView.mCallback?.onSendSticker(false, null)
                }

            }
        }

        @JvmStatic
        fun voiceClick(chatFooterView: ChatFooterView, binding: ViewChatFooterBinding) {
            chatFooterView.isClickVoice = !chatFooterView.isClickVoice
            if (chatFooterView.isClickVoice) {
                binding.isShowRecord = true
                KeyboardUtils.hideSoftInput(chatFooterView.mBinding.revInput)
                chatFooterView.closeSticker(chatFooterView.mBinding.buttonSticker, false)
                binding.btnRecording.visibility = View.VISIBLE
                binding.btnCloseRecord.visibility = View.GONE
                binding.btnSendRecord.visibility = View.GONE
                chatFooterView.mCallback?.onStartRecordVoice()
            } else {
                chatFooterView.closeRecordView()
                chatFooterView.mCallback?.onStopRecordVoice()
            }
        }

        @JvmStatic
        fun handleFocusChange(chatFooterView: ChatFooterView, hasFocus: Boolean) {
            if (hasFocus) {
                chatFooterView.closeSticker(chatFooterView.mBinding.buttonSticker, false)
            }
        }

        @JvmStatic
        fun resetRecordVoice(chatFooterView: ChatFooterView) {
            chatFooterView.closeRecordView()
            chatFooterView.mCallback?.onResetRecordVoice()
        }

        @JvmStatic
        fun stickerToggle(chatFooterView: ChatFooterView, view: View) {
            if (view.tag == "sticker") {
                chatFooterView.openSticker(chatFooterView.mBinding.buttonSticker)
            } else {
                chatFooterView.closeSticker(chatFooterView.mBinding.buttonSticker, true)
            }
        }

        @JvmStatic
        fun notifyUnBlock(chatFooterView: ChatFooterView) {
            chatFooterView.mCallback?.onUnBlock()
        }

        @JvmStatic
        fun openTimerAction(chatFooterView: ChatFooterView) {
            chatFooterView.mCallback?.openTimer()
        }

        @JvmStatic
        fun notificationGroupAction(chatFooterView: ChatFooterView) {
            chatFooterView.mCallback?.onNotificationGroup()
        }

        @JvmStatic
        fun sendAudioAction(chatFooterView: ChatFooterView) {
            chatFooterView.closeRecordView()
            chatFooterView.mCallback?.processSendAudioMessage()
        }

        @JvmStatic
        fun stopRecordVoiceAndHide(
            chatFooterView: ChatFooterView,
            binding: ViewChatFooterBinding,
            view: View
        ) {
            chatFooterView.mCallback?.onStopRecordVoice()
            view.visibility = View.GONE
            binding.btnCloseRecord.visibility = View.VISIBLE
            binding.btnSendRecord.visibility = View.VISIBLE
        }

        @JvmStatic
        fun clearReplyOrForwardAction(
            chatFooterView: ChatFooterView,
            binding: ViewChatFooterBinding
        ) {
            chatFooterView.mCallback?.onClearReplyOrForward()
            chatFooterView.isReplying = false
            binding.isReplyOrForward = false
            chatFooterView.replyOrForwardMessage = null
        }
    }
}
