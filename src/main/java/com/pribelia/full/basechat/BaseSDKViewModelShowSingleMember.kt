/*
 * Opens the member screen through navigateIfSafe with "neUser" and "neGroup" as named arguments.
 * neUser is required, but neGroup may be null.
 */
package com.pribelia.full.basechat

import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

class ShowSingleMember(private val neUser: NeUser, private val neGroup: NeGroup?) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(R.id.open_member, "neUser" to neUser, "neGroup" to neGroup)
    }
}
