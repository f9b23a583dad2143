/*
 * Navigation action from EditInfoFragment to the move-member screen, passing the possibly null
 * group through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

class OpenMoveMemberDialog(
    private val group: NeGroup?
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(EditInfoFragmentDirections.openMoveMember(group))
    }
}
