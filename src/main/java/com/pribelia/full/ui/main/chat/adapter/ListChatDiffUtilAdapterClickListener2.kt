/*
 * Routes a click on a chat list view to the adapter's static onPositionClick2, handing over the
 * message and position fixed at construction.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeMessage

public class ListChatDiffUtilAdapterClickListener2(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Passes the position stored when the listener was built; it is not read again from the
        // view when the click happens.
        ListChatDiffUtilAdapter.onPositionClick2(adapter, message, position)
    }
}
