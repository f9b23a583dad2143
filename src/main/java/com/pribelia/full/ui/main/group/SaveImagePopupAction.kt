/*
 * A stateless singleton that navigates to the save image destination via an action-only direction,
 * which carries no arguments.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe

internal object SaveImagePopupAction : Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(ActionOnlyNavDirections(R.id.save_image))
    }
}
