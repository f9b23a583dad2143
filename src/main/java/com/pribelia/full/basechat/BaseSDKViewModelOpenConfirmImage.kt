/*
 * Opens the image confirmation screen with the given uri through a generated direction.
 * useDrawLocation is false unless the caller passes it.
 */
package com.pribelia.full.basechat

import androidx.navigation.NavController
import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections

/**
 * Calls navigate directly rather than navigateIfSafe.
 */
class OpenConfirmImage(private val uri: String, private val useDrawLocation: Boolean = false) :
    (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(
            BaseChatFragmentDirections.openConfirmImage(
                uri = uri,
                useDrawLocation = useDrawLocation
            )
        )
    }
}
