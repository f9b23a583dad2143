/*
 * Navigates from the gallery list back to the info destination for a group when invoked.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.model.CallInfoModel
import com.pribelia.lite.entity.ui.group.NeGroup

internal class GalleryBackToInfoNavAction(private val neGroup: NeGroup) :(NavController) -> Unit{
    override fun invoke(navController: NavController) {
        // The destination takes a CallInfoModel, so the group is wrapped first.
        val info = CallInfoModel(neGroup)
        navController.navigateIfSafe(GalleryListFragmentDirections.backToInfo(info))
    }
}
