/*
 * Routes each click, whatever view raised it, to ChatFooterView.sendMessageClick with the binding
 * and footer view captured at construction.
 */
package com.pribelia.full.widget.chat_footer

import android.view.View
import com.pribelia.full.databinding.ViewChatFooterBinding

class ChatFooterViewBindingClickListener(private val binding: ViewChatFooterBinding, private val chatFooterView: ChatFooterView) : View.OnClickListener {

    override fun onClick(view: View) =
        ChatFooterView.sendMessageClick(binding, chatFooterView)
}
