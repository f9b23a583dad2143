/*
 * Routes a click to onTextReceiverClick with the message and holder fixed at construction.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.full.ui.main.chat.viewholder.MessageTextReceiverViewHolder
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Keeps the text receiver holder so the handler can reach the views of the clicked row.
 */
public class TextReceiverPinClick(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage,
    private val holder: MessageTextReceiverViewHolder
) : View.OnClickListener {

    /**
     * The clicked view is unused, so every view this is set on reports the same message and
     * holder.
     */
    override fun onClick(view: View) {
        // Adapter goes first because the handler is called through the class.
        ListChatDiffUtilAdapter.onTextReceiverClick(adapter, message, holder)
    }
}
