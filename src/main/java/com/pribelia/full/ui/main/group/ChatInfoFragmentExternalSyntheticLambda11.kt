/*
 * Forwards each click to ChatInfoFragment.setupViewsClick12 with the fragment and user captured at
 * construction; the clicked view is ignored.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

class ChatInfoFragmentExternalSyntheticLambda11(
    val fragment: ChatInfoFragment,
    val user: NeUser,
) : View.OnClickListener {

    override fun onClick(view: View) {
        ChatInfoFragment.setupViewsClick12(fragment, user)
    }
}
