package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Captures one message and its adapter at bind time, so a recycled row needs a new listener
 * instance to report the right message.
 */
class ListChatDiffUtilAdapterExternalSyntheticLambda36(@JvmField val message: NeMessage, @JvmField val adapter: ListChatDiffUtilAdapter) : View.OnLongClickListener {
    // Hands the long-pressed message to the adapter's handler; the click is not consumed.
    override fun onLongClick(view: View): Boolean {
        ListChatDiffUtilAdapter.onMessageLongClick36(message, adapter)
        // Returning false lets Android go on to perform a normal click when the press is released.
        return false
    }
}
