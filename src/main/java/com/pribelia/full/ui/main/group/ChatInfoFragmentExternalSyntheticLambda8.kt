/*
 * Click listener with two branches. For classId 0 it calls checkCall on the chat info fragment
 * with the stored user's id and true. For any other classId it passes a conversation toolbar and a
 * toggle button to toggleClick8.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import com.pribelia.full.widget.toolbar.ConversationToolbar
import com.pribelia.lite.entity.ui.user.NeUser

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda8(
    val first: Any,
    val second: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // In this branch first holds the user and second the fragment.
                val user = first as NeUser
                val fragment = second as ChatInfoFragment
                val id = user.id
                // A user with a null id makes the click do nothing.
                if (id != null) {
                    fragment.checkCall(id, true)
                }
            }
            else -> ConversationToolbar.toggleClick8(
                first as ConversationToolbar,
                second as AppCompatToggleButton
            )
        }
    }
}
