/*
 * Binds an incoming text message row. It resets the avatar, sets the binding variables and the
 * theme colour, then renders the text through the first matching branch of a when. The branches
 * are group call (type 16), search highlight, status 3, and a default path that adds mention spans
 * and an optional link preview. Because the first match wins, a search hit is rendered with
 * highlighting even for a status-3 message. Avatar taps run the onClickAvatar callback, and the
 * pin icon is always themed at the end.
 */
package com.pribelia.full.ui.main.chat.viewholder

import android.content.Context

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding

import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.databinding.RowMessageReceiverBinding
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
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.util.AppUtils

class MessageTextReceiverViewHolder constructor(
    val _binding: RowMessageReceiverBinding,
    private val contentClickListener: ItemClickListener?,
    private val themeHelperImpl: ThemeHelperImpl,
    private val groupRepository: GroupRepository,
) : BaseViewHolder<ViewDataBinding>(binding = _binding) {

    fun bind(
        message: NeMessage,
        messagePosition: MessagePosition,
        members: List<NeUser>?,
        onClickAvatar: () -> Unit,
        isSingle: Boolean,
        context: Context?,
        isPinMessage: Boolean,
        searchContent: String
    ) {
        // Clears the image left from an earlier bind of this reused holder.
        _binding.ivAvatarReceiver.setImageDrawable(null)
        _binding.item = message
        _binding.messagePosition = messagePosition
        _binding.isSingle = isSingle
        _binding.isPinMessage = isPinMessage
        _binding.receiverColor = themeHelperImpl.getMainColor()

        when {
            // Type 16 shows the fixed text "Group Call" through the mention span helper and hides
            // the link preview.
            message.type == 16 -> {
                _binding.newPreview.isVisible = false
                AppUtils.setupSpannableString(
                    partner = _binding.txtTitle,
                    type = MentionType.PARTNER,
                    content = "Group Call",
                    members = members ?: emptyList(),
                    onMentionClickListener = { position -> contentClickListener?.onMentionClick(position) },
                    mainColor = themeHelperImpl.getMainColor(),
                    groupRepository = groupRepository
                )
                _binding.txtTitle.setBackgroundResource(R.drawable.bg_single_receiver)
            }

            // Matches only for a non-empty query that the content contains as an exact substring.
            // This branch sets neither newPreview visibility nor the background.
            searchContent.isNotEmpty() && message.content?.contains(searchContent) == true -> {
                SearchUtil.drawingTextSearchContent(
                    messageText = message.content,
                    searchContent = searchContent,
                    context = context,
                    textView = _binding.txtTitle,
                    isMine = false
                )
            }

            // Status 3 shows the content through messageContent only, with no mention spans and no
            // link preview.
            message.status == 3L -> {
                _binding.txtTitle.run {
                    messageContent(this, message)
                }
                _binding.newPreview.isVisible = false
            }

            else -> {
                messageContent(_binding.txtTitle, message)
                // Reassigning the text as a plain String drops any spans messageContent set,
                // before the mention spans are applied.
                _binding.txtTitle.text = _binding.txtTitle.text.toString()
                AppUtils.setupSpannableString(
                    partner = _binding.txtTitle,
                    type = MentionType.PARTNER,
                    content = message.content ?: "",
                    members = members ?: emptyList(),
                    onMentionClickListener = { position -> contentClickListener?.onMentionClick(position) },
                    mainColor = themeHelperImpl.getMainColor(),
                    groupRepository = groupRepository
                )
                _binding.txtTitle.setBackgroundResource(R.drawable.bg_single_receiver)
                // A null content skips this block, so preview visibility stays as it was.
                message.content?.let { content ->
                    if (content.isNotNull()) {
                        // Only the URL that getUrlFromMessage returns is previewed. The preview
                        // loads through the callback and becomes visible only after onSuccess.
                        AppUtils.getUrlFromMessage(content)?.let { url ->
                            _binding.newPreview.load(
                                url,
                                object : LinkViewCallback {
                                    override fun onSuccess(data: LinkData) {
                                        _binding.newPreview.isVisible = true
                                    }

                                    // A failed preview load hides the view, so no empty card is
                                    // left behind.
                                    override fun onError(exception: Exception) {
                                        _binding.newPreview.isVisible = false
                                    }

                                }
                            )
                        } ?: kotlin.run {
                            // No URL in the text means there is nothing to preview.
                            _binding.newPreview.isVisible = false
                        }
                    } else {
                        _binding.newPreview.isVisible = false
                    }
                }
            }
        }
        // The debounced click forwards avatar taps to the caller's callback.
        _binding.ivAvatarReceiver.clickDebounce { onClickAvatar.invoke() }
        themeHelperImpl.setThemeColorForViews(_binding.imgSortPinMessage)
    }
}
