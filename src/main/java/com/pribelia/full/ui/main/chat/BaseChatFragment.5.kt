package com.pribelia.full.ui.main.chat

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.setBackgroundColorTheme
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.widget.record.MediaRecordHelper
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.launch

@ObsoleteCoroutinesApi
@AndroidEntryPoint
open class BaseChatFragment : Hilt_BaseChatFragment() {
    private val TAG = javaClass.simpleName
    var listSearchContent: MutableList<NeSubMessage> = ArrayList()
    /**
     * -1 means no search match is selected yet.
     */
    var countSearchContent = -1
    var neGroup = NeGroup()
    lateinit var listChatAdapter: ListChatDiffUtilAdapter
    var previewBackgroundUrl: String? = null
    var isBlur: Boolean = false
    private var mediaRecordHelper: MediaRecordHelper? = null

    /**
     * callback onSearchContent
     * scroll down to content text searched
     */
    private fun searchContentScrollToPosition(selectPosition: Int) {
        val content = getString(R.string.count_search_content, selectPosition, listSearchContent.size)
        binding.includeSearchContentBottom.tvSearchContentSize.text = content
        // Scrolls to the adapter index of the current match, so countSearchContent must be a valid
        // index into listSearchContent; indexOf gives -1 when the match is no longer in the
        // adapter data.
        binding.rcvChat.scrollToNewMessage(
            listChatAdapter.getData.indexOf(listSearchContent[countSearchContent]),
            true
        )
    }

    internal fun initTypeChat(group: NeGroup) {
        // Runs only while the view binding exists, so calls after the view is destroyed are
        // ignored.
        if (isBinding()) {
            when (group.type) {
                //Hide videocall
                4 -> binding.toolbar.hideCallAndVideo(true)
                // Call icons are shown first, then hidden again when the group has any blocker;
                // types other than 1 to 4 leave the toolbar unchanged.
                1, 2, 3 -> {
                    binding.toolbar.hideCallAndVideo(false)
                    //remove call and video call when block user
                    if (!group.blockers.isNullOrEmpty()) {
                        binding.toolbar.hideCallAndVideo(true)
                    } else {
                        binding.toolbar.showCallIcon()
                    }
                }
            }
        }
    }

    internal fun sentSosMessage() {
        val message = StringUtils.getString(R.string.sos_message)
        Logger.t(TAG)?.d("onSendMessage = $message")
        viewModel.createMessage(
            content = getContentMention(message),
            type = 0,
            isAll = message.contains("@All"),
            success = { listMessage, messageContent, neMessage ->
                callBackSuccessMessage(
                    listMessage,
                    messageContent,
                    neMessage
                )
                viewModel.openSOS()
            },
            failed = { _, tempMessageId ->
                createMessageCallbackFailed(tempMessageId)
            })
    }

    private fun processForStopRecordVoice() {
        try {
            // A null helper means recording never started here, so only the footer and dim views
            // are reset.
            mediaRecordHelper?.stopRecord()
            binding.viewChatFooter.startAudioRecord(false)
            // UI changes are posted to the main thread, so stopping can be triggered off it;
            // exceptions thrown inside the launched block are not caught by the surrounding try.
            MainScope().launch {
                binding.dimToolbar.isVisible = false
                binding.dimChat.isVisible = false
                binding.dimInput.isVisible = false
                binding.containPinMessage.rootPinMessageLayout.isEnabled = true
                themeHelperImpl.setThemeColorForSubBackground(binding.containPinMessage.rootPinMessageLayout)
                binding.chatLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_line_view_list))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setBackground Default
     */
    internal fun resetBackgroundDefault() {
        binding.llBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_background))
        binding.toolbar.showLineDevide(true)
    }

    internal fun setPinMessage(messagePin: NeMessage) {
        val containPinMessage = binding.containPinMessage
        containPinMessage.rootPinMessageLayout.isVisible = true
        containPinMessage.tvPinMessage.text = AppUtils.getContentPinMessage(neGroup.members, messagePin)
        containPinMessage.tvAuthor.text = AppUtils.getSpannedText(
            requireContext().getString(
                if (messagePin.owner?.id == preferencesHelperImpl.getUserId) {
                    R.string.str_message_by_you
                } else {
                    R.string.str_message_by
                }, messagePin.owner?.getDisplayName
            )
        )
    }

    /**
     * Render background for chat
     * If background local exists, display local
     * Else display background server
     */
    private fun setupBackground() {
        //check background exits
        neGroup.id?.let { idGroup ->
            val neGroupSelected = viewModel.getGroupDbById(idGroup)
            if (neGroupSelected != null) {
                if (neGroupSelected.localBackground.isNotNull()) {
                    // A local background whose URL is empty yields to a non-empty server URL; any
                    // other local entry wins, even one without a URL, so its blur flag still
                    // applies.
                    if (neGroupSelected.localBackground?.background_url?.isEmpty() == true &&
                        neGroupSelected.background?.background_url?.isNotEmpty() == true
                    ) {
                        //setBackground server
                        applyServerBackground(neGroupSelected)
                        return
                    }
                    neGroupSelected.localBackground?.let {
                        it.background_url?.let { urlBackground ->
                            if (urlBackground.isNotEmpty()) {
                                previewBackgroundUrl = urlBackground
                                applyBackgroundChat(urlBackground, it.is_blur)
                            }
                            if (it.is_blur) {
                                binding.containChangeBackground.ivCheckBlur.setImageResource(R.drawable.ic_single_check)
                                isBlur = true
                            }
                        }
                    }
                } else {
                    applyServerBackground(neGroupSelected)
                }
            }
        }
    }

    internal fun startRecordVoiceMessage() {
        // A new helper replaces any previous one without stopping it; processForStopRecordVoice
        // stops only the latest.
        mediaRecordHelper = MediaRecordHelper()
        mediaRecordHelper?.startRecord()
        binding.viewChatFooter.startAudioRecord(true)
        binding.dimToolbar.isVisible = true
        binding.dimChat.isVisible = true
        binding.dimInput.isVisible = true
        // The pin bar is disabled and dimmed while recording; processForStopRecordVoice re-enables
        // it and restores the theme colour.
        binding.containPinMessage.rootPinMessageLayout.isEnabled = false
        binding.containPinMessage.rootPinMessageLayout.setBackgroundColorTheme(R.color.dim_background)
        binding.chatLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dim_background))
    }
    internal fun unPinMessage() {
        try {
            binding.containPinMessage.rootPinMessageLayout.isVisible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object
}
