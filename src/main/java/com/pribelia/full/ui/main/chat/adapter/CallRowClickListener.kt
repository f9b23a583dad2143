/*
 * Routes a click on a call row to the adapter's shared message-click handler, passing only the
 * message and never the holder.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Captures the message when the listener is built, so a click always reports that message even if
 * the holder is later rebound.
 */
public class CallRowClickListener(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The handler is called through the class, so the adapter instance goes in as an argument.
        ListChatDiffUtilAdapter.onMessageClick(adapter, message)
    }
}
