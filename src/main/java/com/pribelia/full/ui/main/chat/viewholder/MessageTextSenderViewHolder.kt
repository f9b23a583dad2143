/*
 * Binds one outgoing text-message row, filling its data-binding variables and then taking one of
 * three paths. A type-16 message shows a fixed "Group Call" label. A row whose content contains
 * the current search text shows that text highlighted and returns early. Any other message gets
 * its content with mention spans, a tinted send icon, an optional seen-status label and a link
 * preview. Theme colours come from the shared ThemeHelperImpl, and the privacySeenEnabled
 * preference decides both a binding variable and whether the status label appears.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageSenderBinding
import com.pribelia.full.databinding.messageContent
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.library.linkpreview.LinkData
import com.pribelia.full.library.linkpreview.callback.LinkViewCallback
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.define.MentionType
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils

/**
 * View holder for rows in the RowMessageSenderBinding layout; the constructor collaborators are
 * shared by every bind call on it.
 */
class MessageTextSenderViewHolder(
    val _binding: RowMessageSenderBinding,
    private val contentClickListener: ItemClickListener?,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupType: Int,
    private val groupRepository: GroupRepository,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseViewHolder<ViewDataBinding>(_binding) {

    /**
     * Must run on each rebind of a recycled row, because most branches set visibility, text and
     * tint explicitly rather than relying on earlier state.
     */
    fun bind(
        message: NeMessage,
        messagePosition: MessagePosition,
        mentionsList: List<NeUser>?,
        context: Context?,
        isPinned: Boolean,
        searchContent: String
    ) {
        _binding.item = message
        _binding.messagePosition = messagePosition
        _binding.privacySeenEnabled = preferencesHelperImpl.privacySeenEnabled
        if (!isPinned) {
            _binding.imgSortPinMessage.visibility = View.INVISIBLE
        }

        // type 16: group call message
        if (message.type != null && message.type == 16) {
            _binding.newPreview.visibility = View.GONE
            // The mention click handler here is empty, so spans in the fixed label do nothing when
            // tapped.
            AppUtils.setupSpannableString(
                _binding.txtTitle,
                MentionType.MINE,
                "Group Call",
                mentionsList ?: emptyList(),
                {

                },
                themeHelperImpl.mainColor,
                groupRepository
            )
            themeHelperImpl.setThemeColorForMessage(_binding.txtTitle,1,groupType)
        }else{
            // An empty search string skips highlighting entirely, so every row follows the normal
            // path.
            if (searchContent.isNotEmpty()) {
                // String.contains is case-sensitive: "hi" matches "hi there" but not "Hi there".
                if (message.content?.contains(searchContent) == true) {
                    SearchUtil.drawingTextSearchContent(
                        searchContent, message.content, context, _binding.txtTitle, true
                    )
                    // Repeated here because the return below skips the shared tint call at the end
                    // of bind.
                    themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)
                    // Returning skips mention spans, icon tint, the status label and the link
                    // preview for matching rows.
                    return
                }
            }
            if (message.status != null && message.status == 3L) {
                messageContent(_binding.txtTitle, message)
                _binding.newPreview.visibility = View.GONE
            } else {
                messageContent(_binding.txtTitle, message)
                // Swaps the text for a plain-string copy, dropping any spans messageContent set,
                // so setupSpannableString starts from unstyled text.
                _binding.txtTitle.text = _binding.txtTitle.text.toString()
                AppUtils.setupSpannableString(
                    _binding.txtTitle,
                    MentionType.MINE,
                    message.content ?: "",
                    mentionsList ?: emptyList(),
                    {
                        // Mention taps go to the optional listener; with a null listener they are
                        // ignored.
                        contentClickListener?.onMentionClick(it)
                    },
                    themeHelperImpl.mainColor,
                    groupRepository

                )
                themeHelperImpl.setThemeColorForMessage(_binding.txtTitle,1,groupType)
                // When groupType is 1, the icon uses the secret-chat tint and the status-5 check
                // below is skipped.
                if(groupType == 1) {
                    themeHelperImpl.setThemeColorForSecretChat(arrayOf(_binding.imgSend))
                }
                else{
                    if (message.status != null && message.status == 5L) {
                        themeHelperImpl.setThemeColorForViews(_binding.imgSend)
                    }else{
                        // Clearing the tint is needed because a recycled row may still carry the
                        // tint from a status-5 message.
                        _binding.imgSend.imageTintList = null
                    }
                }


                if (preferencesHelperImpl.privacySeenEnabled) {
                    _binding.tvSeen.visibility = View.VISIBLE
                    // Status 4 maps to the received string, status 5 to seen, and every other
                    // value, null included, to sent.
                    _binding.tvSeen.text =
                        when (message.status) {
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

                } else _binding.tvSeen.visibility = View.GONE
                message.content?.let { content ->
                    if (content.isNotNull()) {
                        _binding.newPreview.let { linkPreview ->
                            AppUtils.getUrlFromMessage(content)?.let {
                                // Loading is asynchronous, so the preview's visibility changes
                                // only when a callback fires.
                                linkPreview.load(it, object : LinkViewCallback {
                                    override fun onSuccess(data: LinkData) {
                                        linkPreview.visibility = View.VISIBLE

                                    }

                                    override fun onError(exception: Exception) {
                                        linkPreview.visibility = View.GONE
                                    }
                                })

                            } ?: run {
                                // With no URL found in the content, the preview is hidden at once.
                                linkPreview.visibility = View.GONE

                            }
                        }
                    } else {
                        _binding.newPreview.visibility = View.GONE
                    }
                }
            }
        }
        // Runs for the group-call path and the normal path alike, but not after the search early
        // return.
        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)

    }
}
