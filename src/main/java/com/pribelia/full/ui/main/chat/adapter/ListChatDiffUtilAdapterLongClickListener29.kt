/*
 * Routes a long press on a chat list view to the adapter's static onMessageLongClick29; the
 * constructor and that call both take the message before the adapter.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

public class ListChatDiffUtilAdapterLongClickListener29(
    private val message: NeMessage,
    private val adapter: ListChatDiffUtilAdapter
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        ListChatDiffUtilAdapter.onMessageLongClick29(message, adapter)
        // Returning false marks the long press as not consumed, so Android may still run its other
        // handling.
        return false
    }
}
