/*
 * Click listener with three routes chosen by classId: 0 goes to
 * BaseChatFragment.onEventActionClick, 1 to AddMemberDialog.onDialogActionClick, and every other
 * value to ChatFooterView.onFooterActionClick. Each route gets the receiver cast to that handler's
 * type.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.full.ui.main.group.AddMemberDialog
import com.pribelia.full.widget.chat_footer.ChatFooterView

class BaseChatFragmentLambda6(
    private val receiver: Any,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (classId) {
            0 -> BaseChatFragment.onEventActionClick(receiver as BaseChatFragment)
            1 -> AddMemberDialog.onDialogActionClick(receiver as AddMemberDialog)
            else -> ChatFooterView.onFooterActionClick(receiver as ChatFooterView)
        }
    }
}
