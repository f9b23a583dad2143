/*
 * Wraps one view-media navigation as a function on NavController, so a caller can build it now and
 * run it later; a null media is passed through as is.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia

internal class GoToViewMediaNavigation(
    private val media: NeMedia?,
    private val neGroup: NeGroup,
    private val isShowFromForward: Boolean
) : (NavController) -> Unit {

    override fun invoke(nav: NavController) {
        // The third argument is always the literal true, and only the fourth varies with
        // isShowFromForward.
        nav.navigateIfSafe(
            BaseChatFragmentDirections.viewMedia(
                media,
                neGroup,
                true,
                isShowFromForward
            )
        )
    }
}
