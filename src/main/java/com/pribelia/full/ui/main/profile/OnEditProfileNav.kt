/*
 * Opens the profile update destination with false as its single argument, when invoked with a
 * NavController.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object OnEditProfileNav : Function1<NavController, Unit> {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ProfileFragmentDirections.openProfileUpdate(false))
    }
}
