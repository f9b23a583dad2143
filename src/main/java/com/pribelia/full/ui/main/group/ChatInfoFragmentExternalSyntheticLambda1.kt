/*
 * Click listener with two branches. With classId 0 it asks the chat info fragment's GroupViewModel
 * to open the create-group dialog for the stored user. Any other value hands the stored callback
 * to ForwardMessageDialog.forwardClick1.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.ForwardMessageDialog
import com.pribelia.lite.entity.ui.user.NeUser

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda1(
    val dialog: BaseSDKBottomDialog,
    val argument: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // Both casts must match the branch that classId picks, or the click throws
                // ClassCastException.
                val fragment = dialog as ChatInfoFragment
                val user = argument as NeUser
                (fragment.viewModel as GroupViewModel).openCreateGroupDialog(user)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                ForwardMessageDialog.forwardClick1(dialog as ForwardMessageDialog, argument as () -> Unit)
            }
        }
    }
}
