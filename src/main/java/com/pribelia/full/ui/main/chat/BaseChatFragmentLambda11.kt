/*
 * Editor-action listener that passes the fragment, the text view and the action id to
 * BaseChatFragment.onInputEditorAction, and drops the key event.
 */
package com.pribelia.full.ui.main.chat

import android.view.KeyEvent
import android.widget.TextView

class BaseChatFragmentLambda11(
    private val fragment: BaseChatFragment
) : TextView.OnEditorActionListener {
    public override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        BaseChatFragment.onInputEditorAction(fragment, view, actionId)
        // Reports the action as handled whatever the action id is.
        return true
    }
}
