/*
 * Navigates from media viewing to the file action popup, passing along whether the file is an
 * archive; the navigation goes through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal class FileActionPopupAction(private val isArchiveFile: Boolean): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            ViewMediaFragmentDirections.ShowActionFile(
                isArchiveFile
            )
        navController.navigateIfSafe(action)
    }
}
