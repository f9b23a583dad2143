/*
 * Navigation action that opens the confirm-image screen from EditInfoFragment with the given uri
 * and draw-location flag, always passing true as the third argument, through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

class OpenConfirmImageCapture(
    private val uri: String,
    private val useDrawLocation: Boolean
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(
            EditInfoFragmentDirections.openConfirmImage(
                uri,
                useDrawLocation,
                true
            )
        )
    }
}
