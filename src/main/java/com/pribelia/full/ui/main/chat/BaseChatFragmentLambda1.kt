/*
 * Click listener that routes by classId: 0 calls BaseChatFragment.onObserveOtherImageClick with
 * the receiver as an AppCompatImageView and the argument as the fragment, while any other value
 * calls ChatFooterView.onFooterBindingViewClick, the only route that also receives the clicked
 * view.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.pribelia.full.databinding.ViewChatFooterBinding
import com.pribelia.full.widget.chat_footer.ChatFooterView

class BaseChatFragmentLambda1(
    private val receiver: View,
    private val argument: Any,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (classId) {
            0 -> BaseChatFragment.onObserveOtherImageClick(
                receiver as AppCompatImageView,
                argument as BaseChatFragment
            )
            else -> ChatFooterView.onFooterBindingViewClick(
                receiver as ChatFooterView,
                argument as ViewChatFooterBinding,
                view
            )
        }
    }
}
