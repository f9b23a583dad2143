/*
 * Forwards each click to ChatInfoFragment.setupViewsClick17 with the captured fragment and the
 * nullable id, which is passed on unchecked.
 */
package com.pribelia.full.ui.main.group

import android.view.View

class ChatInfoFragmentExternalSyntheticLambda13(
    val fragment: ChatInfoFragment,
    val id: Long?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        ChatInfoFragment.setupViewsClick17(fragment, id)
    }
}
