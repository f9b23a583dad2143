/*
 * Click listener that keeps one untyped target and uses classId to decide its type and action. The
 * action is a chat info or confirm image handler, a plain no-argument function, the block list
 * view model's goToAddBlock, or a chat footer handler.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.chat.ConfirmImageFragment
import com.pribelia.full.ui.main.profile.BlockListFragment
import com.pribelia.full.ui.main.profile.ProfileViewModel
import com.pribelia.full.widget.chat_footer.ChatFooterView

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoFragmentExternalSyntheticLambda3(
    val target: Any,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Values 0 to 3 pick fixed branches; any other value, including a negative one, falls to
        // the footer branch.
        when (classId) {
            0 -> ChatInfoFragment.setupViewsClick10(target as ChatInfoFragment)
            1 -> ConfirmImageFragment.confirmImageClick3(target as ConfirmImageFragment)
            2 -> {
                // Only this branch calls target directly, and the value it returns is discarded.
                val function = target as Function0<*>
                function.invoke()
            }
            3 -> {
                val fragment = target as BlockListFragment
                (fragment.viewModel as ProfileViewModel).goToAddBlock()
            }
            else -> ChatFooterView.footerClick3(target as ChatFooterView)
        }
    }
}
