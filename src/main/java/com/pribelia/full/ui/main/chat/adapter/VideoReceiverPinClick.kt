/*
 * Routes a click to onVideoReceiverClick with the message and holder fixed at construction.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.full.ui.main.chat.viewholder.MessageVideoReceiverViewHolder
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Keeps the video receiver holder so the handler can reach the views of the clicked row.
 */
public class VideoReceiverPinClick(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage,
    private val holder: MessageVideoReceiverViewHolder
) : View.OnClickListener {

    /**
     * The clicked view is unused, so every view this is set on reports the same message and
     * holder.
     */
    override fun onClick(view: View) {
        // Adapter goes first because the handler is called through the class.
        ListChatDiffUtilAdapter.onVideoReceiverClick(adapter, message, holder)
    }
}
