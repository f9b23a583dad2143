/*
 * Forwards each click to ChatInfoFragment.setupViewsClick18, passing the captured group first and
 * the fragment second; the clicked view is unused.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.group.NeGroup

class ChatInfoFragmentExternalSyntheticLambda14(
    val group: NeGroup,
    val fragment: ChatInfoFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        ChatInfoFragment.setupViewsClick18(group, fragment)
    }
}
