/*
 * Forwards each click to ChatInfoFragment.setupViewsClick11, passing the fragment captured at
 * construction.
 */
package com.pribelia.full.ui.main.group

import android.view.View

class ChatInfoFragmentExternalSyntheticLambda10(
    val fragment: ChatInfoFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        ChatInfoFragment.setupViewsClick11(fragment)
    }
}
