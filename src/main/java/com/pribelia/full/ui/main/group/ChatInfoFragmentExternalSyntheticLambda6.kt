/*
 * Click listener that sends its target to ChatInfoFragment.setupViewsClick9 when classId is 0 and
 * to ChatFooterView.footerClick6 for every other value, casting target to match.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.widget.chat_footer.ChatFooterView

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda6(
    val target: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> ChatInfoFragment.setupViewsClick9(target as ChatInfoFragment)
            else -> ChatFooterView.footerClick6(target as ChatFooterView)
        }
    }
}
