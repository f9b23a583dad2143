/*
 * Click listener that calls BaseChatFragment.onBindingOtherActionClick when classId is 0 and
 * otherwise dismisses the receiver as a ChatInfoFragment; the clicked view is not used.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.fragment.app.Fragment
import com.pribelia.full.ui.main.group.ChatInfoFragment

class BaseChatFragmentLambda5(
    private val receiver: Fragment,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(it: View) {
        when (classId) {
            0 -> BaseChatFragment.onBindingOtherActionClick(receiver as BaseChatFragment)
            else -> (receiver as ChatInfoFragment).dismiss()
        }
    }
}
