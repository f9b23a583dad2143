/*
 * Routes a long press on a chat list view to the adapter's static onMessageLongClick21, passing
 * the adapter and the message captured when the listener was built.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

public class ListChatDiffUtilAdapterLongClickListener21(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        ListChatDiffUtilAdapter.onMessageLongClick21(adapter, message)
        // Returning false leaves the long press unconsumed, so Android may still handle that press
        // in other ways.
        return false
    }
}
