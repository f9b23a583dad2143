/*
 * Click listener that calls BaseChatFragment.onBindingActionClick when classId is 0 and otherwise
 * only dismisses the receiver as an ActionFileDialog; the clicked view is not used.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.fragment.app.Fragment
import com.pribelia.full.ui.main.group.ActionFileDialog

class BaseChatFragmentLambda4(
    private val receiver: Fragment,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(it: View) {
        when (classId) {
            0 -> BaseChatFragment.onBindingActionClick(receiver as BaseChatFragment)
            else -> (receiver as ActionFileDialog).dismiss()
        }
    }
}
