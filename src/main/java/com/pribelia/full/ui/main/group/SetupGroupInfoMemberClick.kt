/*
 * Handles a tap on a member row by showing that member; the view and the position are ignored.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

class SetupGroupInfoMemberClick(private val fragment: ChatInfoFragment) :
    Function3<NeUser, View, Int, Unit> {
    override fun invoke(user: NeUser, view: View, position: Int) {
        fragment.viewModel.showSingleMember(user)
    }
}
