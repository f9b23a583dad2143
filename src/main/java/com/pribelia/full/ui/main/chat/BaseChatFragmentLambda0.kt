/*
 * Click listener whose classId picks the static handler: 0 passes the receiver as an
 * AppCompatImageView and the argument as a BaseChatFragment to
 * BaseChatFragment.onObserveImageClick, while any other value sends them as ChatFooterView and
 * ViewChatFooterBinding to ChatFooterView.onFooterBindingClick.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.pribelia.full.databinding.ViewChatFooterBinding
import com.pribelia.full.widget.chat_footer.ChatFooterView

class BaseChatFragmentLambda0(
    private val receiver: View,
    private val argument: Any,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (classId) {
            0 -> BaseChatFragment.onObserveImageClick(
                receiver as AppCompatImageView,
                argument as BaseChatFragment
            )
            else -> ChatFooterView.onFooterBindingClick(
                receiver as ChatFooterView,
                argument as ViewChatFooterBinding
            )
        }
    }
}
