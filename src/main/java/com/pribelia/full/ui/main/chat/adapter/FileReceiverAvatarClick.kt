/*
 * Sends the captured message's owner to the adapter listener's onAvatarClicked when invoked.
 */
package com.pribelia.full.ui.main.chat.adapter

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Binds one message's owner; the listener is read at click time, so a later replacement still
 * applies.
 */
internal class FileReceiverAvatarClick(internal val adapter: ListChatDiffUtilAdapter, internal val item: NeMessage) : () -> Unit {
    // Reports a click on the sender's avatar to the adapter's listener, if any.
    override fun invoke() {
        // If no listener is set, the click does nothing; owner is passed as stored.
        adapter.listener?.onAvatarClicked(item.owner)
    }
}
