/*
 * Invoked with a NavController, this action opens the login destination from the profile
 * fragment's directions.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object OnBackLoginNav : Function1<NavController, Unit> {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ProfileFragmentDirections.openLogin())
    }
}
