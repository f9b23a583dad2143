/*
 * A stateless singleton that navigates to the image action popup through an action-only direction,
 * so no arguments are passed.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe

internal object ImageActionPopupAction : Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(ActionOnlyNavDirections(R.id.show_action_image))
    }
}
