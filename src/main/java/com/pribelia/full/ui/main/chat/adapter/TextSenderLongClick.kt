/*
 * Long-press listener that sends the captured message, its adapter and the pressed view to
 * onTextSenderLongClick.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Unlike its siblings, this listener also forwards the pressed view, so the handler can position
 * something relative to it.
 */
class TextSenderLongClick(@JvmField val message: NeMessage, @JvmField val adapter: ListChatDiffUtilAdapter) : View.OnLongClickListener {
    // Hands the long-pressed message and its view to the adapter's handler; the click is not consumed.
    override fun onLongClick(view: View): Boolean {
        // Arguments run message, adapter, view, following this constructor's order rather than the
        // adapter-first order of the click listeners.
        ListChatDiffUtilAdapter.onTextSenderLongClick(message, adapter, view)
        // Returning false lets a normal click follow on release.
        return false
    }
}
