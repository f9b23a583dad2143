/*
 * Click listener routing by classId: 0 to BaseChatFragment.onEventOtherActionClick, 1 to
 * AddMemberDialog.onDialogOtherActionClick, and any other value to
 * ChatFooterView.onFooterViewClick, the only route that also receives the clicked view.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.full.ui.main.group.AddMemberDialog
import com.pribelia.full.widget.chat_footer.ChatFooterView

class BaseChatFragmentLambda7(
    private val receiver: Any,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (classId) {
            0 -> BaseChatFragment.onEventOtherActionClick(receiver as BaseChatFragment)
            1 -> AddMemberDialog.onDialogOtherActionClick(receiver as AddMemberDialog)
            else -> ChatFooterView.onFooterViewClick(receiver as ChatFooterView, view)
        }
    }
}
