package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.full.ui.main.chat.viewholder.MessageLocationSenderViewHolder
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Captures the location sender holder with its message at bind time; the clicked view itself is
 * ignored and not forwarded to the handler.
 */
class LocationSenderPinClick(@JvmField val adapter: ListChatDiffUtilAdapter, @JvmField val message: NeMessage, @JvmField val holder: MessageLocationSenderViewHolder) : View.OnClickListener {
    // Hands the clicked message and its view holder to the adapter's handler.
    override fun onClick(view: View) {
        // Argument order here is adapter first, unlike the long-click listeners.
        ListChatDiffUtilAdapter.onLocationSenderClick(adapter, message, holder)
    }
}
