/*
 * Navigates from media viewing to the gallery for one media item within its group; both values go
 * into the directions in media, then group, order.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia

internal class GalleryListDialogAction(private val neMedia: NeMedia, private val neGroup: NeGroup): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            ViewMediaFragmentDirections.ViewGalleryFragment(
                neMedia,
                neGroup
            )
        navController.navigateIfSafe(action)
    }
}
