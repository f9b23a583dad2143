/*
 * Invoked with a NavController, this action opens the referral destination from the profile
 * fragment's directions.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object GotoReferralNav : Function1<NavController, Unit> {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ProfileFragmentDirections.openReferral())
    }
}
