/*
 * Holds a media item and its group until invoke receives a NavController, then navigates with the
 * viewMedia action generated for ChatInfoFragment, passing both as arguments.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia

internal class GoToMediaViewFromChatInfoCallback(
    private val neMedia: NeMedia,
    private val neGroup: NeGroup,
) : Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            ChatInfoFragmentDirections.viewMedia(
                neMedia,
                neGroup
            )
        )
    }
}
