/*
 * Click listener that passes its target to one of three static handlers, picked by classId. 0
 * calls ChatInfoFragment.setupViewsClick8, 1 calls ConfirmImageFragment.confirmImageClick5, and
 * anything else calls ChatFooterView.footerClick5.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.chat.ConfirmImageFragment
import com.pribelia.full.widget.chat_footer.ChatFooterView

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda5(
    val target: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Target must have the type its branch casts to.
        when (classId) {
            0 -> ChatInfoFragment.setupViewsClick8(target as ChatInfoFragment)
            1 -> ConfirmImageFragment.confirmImageClick5(target as ConfirmImageFragment)
            else -> ChatFooterView.footerClick5(target as ChatFooterView)
        }
    }
}
