/*
 * Navigation action from GroupFragment to the group-more screen, forwarding the possibly null
 * group unchanged through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

class OpenGroupMore(
    private val group: NeGroup?
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(GroupFragmentDirections.actionGroupFragmentToGroupMoreFunction(group))
    }
}
