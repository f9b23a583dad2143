/*
 * Forwards every click to onEditGroupAvatar on the given EditInfoFragment, without branching.
 */
package com.pribelia.full.ui.main.group

import android.view.View

class EditInfoFragmentClickListener10(private val target: EditInfoFragment) : View.OnClickListener  {
    override fun onClick(v: View) {
        target.onEditGroupAvatar()
    }
}
