/*
 * Click listener that, for classId 0, hands the receiver to BaseChatFragment.onObserveActionClick.
 * For any other value it treats the receiver as an ActionFileDialog, dismisses it and then posts a
 * DOWNLOAD action to the dialog's view model.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.fragment.app.Fragment
import com.pribelia.full.ui.main.group.ActionFileDialog
import com.pribelia.full.ui.main.group.ViewMediaFragment

class BaseChatFragmentLambda2(
    private val receiver: Fragment,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (classId) {
            0 -> BaseChatFragment.onObserveActionClick(receiver as BaseChatFragment)
            else -> {
                val dialog = receiver as ActionFileDialog
                dialog.dismiss()
                dialog.viewModel.postActionMedia(ViewMediaFragment.Action.DOWNLOAD)
            }
        }
    }
}
