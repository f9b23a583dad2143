/*
 * Click listener that casts its single target according to classId and runs that screen's action.
 * The action is a static chat info or confirm image handler, dismissing a BlockUserDialog, or a
 * chat footer handler.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.chat.ConfirmImageFragment
import com.pribelia.full.ui.main.profile.BlockUserDialog
import com.pribelia.full.widget.chat_footer.ChatFooterView

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda4(
    val target: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any classId outside 0 to 2 treats target as a ChatFooterView.
        when (classId) {
            0 -> ChatInfoFragment.setupViewsClick3(target as ChatInfoFragment)
            1 -> ConfirmImageFragment.confirmImageClick4(target as ConfirmImageFragment)
            2 -> {
                val fragment = target as BlockUserDialog
                fragment.dismiss()
            }
            else -> ChatFooterView.footerClick4(target as ChatFooterView)
        }
    }
}
