/*
 * Long-press listener that forwards the captured message and the pressed view to
 * onMessageViewLongClick.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * The message is fixed at construction, so a rebound row keeps reporting it until this listener is
 * replaced.
 */
public class TextReceiverLongClick(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage
) : View.OnLongClickListener {

    /**
     * Reports the press on every call.
     */
    override fun onLongClick(view: View): Boolean {
        // Unlike its siblings, this passes the pressed view along so the handler can use it.
        ListChatDiffUtilAdapter.onMessageViewLongClick(adapter, message, view)
        // Returning false leaves the long press unconsumed, so a click listener may also fire.
        return false
    }
}
