/*
 * A navigation action that keeps a group until it is invoked, then opens the pinned-message list
 * for that group.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class OpenPinMessageListNavigation(
    private val neGroup: NeGroup
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(BaseChatFragmentDirections.openPinMessageList(neGroup))
    }
}
