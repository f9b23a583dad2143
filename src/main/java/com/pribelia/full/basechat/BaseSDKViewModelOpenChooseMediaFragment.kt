/*
 * Opens media selection from the base chat screen, forwarding isChat as the only argument of the
 * generated chooseMedia direction.
 */
package com.pribelia.full.basechat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections

class OpenChooseMediaFragment(private val isChat: Boolean) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(BaseChatFragmentDirections.chooseMedia(isChat))
    }
}
