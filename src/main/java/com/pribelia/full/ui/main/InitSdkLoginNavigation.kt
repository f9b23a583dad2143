/*
 * A function object that, given a NavController, navigates to the login activity destination
 * through navigateIfSafe.
 */
package com.pribelia.full.ui.main

import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe

internal object InitSdkLoginNavigation : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        controller.navigateIfSafe(R.id.loginActivity)
    }
}
