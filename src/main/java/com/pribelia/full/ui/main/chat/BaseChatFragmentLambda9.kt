/*
 * Click listener with four routes by classId: 0 calls BaseChatFragment.onEventViewClick, 1
 * dismisses the receiver as an AddMemberDialog, and 2 calls ViewFilePagerAdapter.onItemClick. Any
 * other value calls ChatFooterView.onFooterExtraActionClick with the receiver.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.full.ui.main.group.AddMemberDialog
import com.pribelia.full.ui.main.group.adapter.ViewFilePagerAdapter
import com.pribelia.full.widget.chat_footer.ChatFooterView

class BaseChatFragmentLambda9(
    private val receiver: Any,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(it: View) {
        when (classId) {
            0 -> BaseChatFragment.onEventViewClick(receiver as BaseChatFragment)
            2 -> ViewFilePagerAdapter.onItemClick(receiver as ViewFilePagerAdapter)
            1 -> (receiver as AddMemberDialog).dismiss()
            else -> ChatFooterView.onFooterExtraActionClick(receiver as ChatFooterView)
        }
    }
}
