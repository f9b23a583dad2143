/*
 * Click listener that, for classId 0, opens the stickers market through the fragment's view model
 * cast to ChatViewModel. Any other value calls ChatFooterView.onFooterOtherActionClick with the
 * receiver.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.full.widget.chat_footer.ChatFooterView

class BaseChatFragmentLambda8(
    private val receiver: Any,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (classId) {
            0 -> ((receiver as BaseChatFragment).viewModel as ChatViewModel).openStickersMarket()
            else -> ChatFooterView.onFooterOtherActionClick(receiver as ChatFooterView)
        }
    }
}
