/*
 * Click listener that matches ChatInfoFragmentExternalSyntheticLambda8 except for two points. The
 * classId 0 branch passes false to checkCall, and the other branch calls toggleClick9 with the
 * toolbar and toggle button.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import com.pribelia.full.widget.toolbar.ConversationToolbar
import com.pribelia.lite.entity.ui.user.NeUser

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda9(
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
                // A user with a null id makes the click do nothing, so checkCall never sees null.
                if (id != null) {
                    fragment.checkCall(id, false)
                }
            }
            else -> ConversationToolbar.toggleClick9(
                first as ConversationToolbar,
                second as AppCompatToggleButton
            )
        }
    }
}
