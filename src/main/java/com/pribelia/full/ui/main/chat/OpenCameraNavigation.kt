/*
 * A navigation action with no state that goes to the selectCamera destination by id through
 * navigateIfSafe.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe

internal object OpenCameraNavigation : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ActionOnlyNavDirections(R.id.selectCamera))
    }
}
