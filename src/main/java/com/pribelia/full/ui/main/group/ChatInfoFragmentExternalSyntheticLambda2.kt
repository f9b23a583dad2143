/*
 * Click listener whose classId picks the target. With 0 it calls
 * ChatInfoFragment.addObservableClick25 with the fragment and user. Any other value calls
 * ForwardMessageDialog.forwardClick2 with the dialog and the stored callback.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.ForwardMessageDialog
import com.pribelia.lite.entity.ui.user.NeUser

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda2(
    val dialog: BaseSDKBottomDialog,
    val argument: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            // Both casts must match this branch, or the click throws ClassCastException.
            0 -> ChatInfoFragment.addObservableClick25(dialog as ChatInfoFragment, argument as NeUser)
            else -> {
                @Suppress("UNCHECKED_CAST")
                ForwardMessageDialog.forwardClick2(dialog as ForwardMessageDialog, argument as () -> Unit)
            }
        }
    }
}
