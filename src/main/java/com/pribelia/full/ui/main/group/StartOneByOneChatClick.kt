/*
 * Ties a user to a view's click so that a tap starts a one-to-one chat with them; the cast throws
 * ClassCastException if the fragment's view model is any other type.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.lite.entity.ui.user.NeUser

class StartOneByOneChatClick(
    val fragment: ChatInfoFragment,
    val user: NeUser,
) : View.OnClickListener {

    /**
     * Starts a one-to-one chat with the captured user through the base view model.
     */
    override fun onClick(view: View) {
        (fragment.viewModel as BaseSDKViewModel).startOneByOneChat(user)
    }
}
