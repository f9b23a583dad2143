/*
 * Passes each focus change of the watched view to ChatFooterView.handleFocusChange, along with the
 * new focus state.
 */
package com.pribelia.full.widget.chat_footer

import android.view.View

class ChatFooterViewFocusListener(private val chatFooterView: ChatFooterView) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) =
        ChatFooterView.handleFocusChange(chatFooterView, hasFocus)
}
