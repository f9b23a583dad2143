/*
 * Click listener holding two untyped values whose types depend on classId. With 0 they are a chat
 * info fragment and a user passed to showInfoClick26. Otherwise they are a conversation toolbar
 * and a toggle button passed to toggleClick7.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import com.pribelia.full.widget.toolbar.ConversationToolbar
import com.pribelia.lite.entity.ui.user.NeUser

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda7(
    val first: Any,
    val second: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> ChatInfoFragment.showInfoClick26(first as ChatInfoFragment, second as NeUser)
            else -> ConversationToolbar.toggleClick7(
                first as ConversationToolbar,
                second as AppCompatToggleButton
            )
        }
    }
}
