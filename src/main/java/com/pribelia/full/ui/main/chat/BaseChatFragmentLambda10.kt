/*
 * Click listener that ignores the clicked view and forwards every click to
 * BaseChatFragment.onEventOtherViewClick with the stored fragment.
 */
package com.pribelia.full.ui.main.chat

import android.view.View

class BaseChatFragmentLambda10(
    private val fragment: BaseChatFragment
) : View.OnClickListener {
    public override fun onClick(it: View) {
        BaseChatFragment.onEventOtherViewClick(fragment)
    }
}
