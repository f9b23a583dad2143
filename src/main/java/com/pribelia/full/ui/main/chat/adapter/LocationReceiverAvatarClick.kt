/*
 * Sends the captured message's owner to the adapter listener's onAvatarClicked whenever the row's
 * avatar callback runs.
 */
package com.pribelia.full.ui.main.chat.adapter

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Holds the adapter rather than its listener, with the message fixed at construction; a null
 * listener makes invoking a no-op.
 */
internal class LocationReceiverAvatarClick(internal val adapter: ListChatDiffUtilAdapter, internal val item: NeMessage) : () -> Unit {
    // Reports a click on the sender's avatar to the adapter's listener, if any.
    override fun invoke() {
        // The listener is read when the click happens, not at bind time, so a later replacement
        // takes effect.
        adapter.listener?.onAvatarClicked(item.owner)
    }
}
