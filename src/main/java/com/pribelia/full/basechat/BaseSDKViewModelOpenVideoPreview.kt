package com.pribelia.full.basechat

import androidx.navigation.NavController
import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections

/**
 * Forwards the uri to the video preview destination.
 */
class OpenVideoPreview(private val uri: String) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(BaseChatFragmentDirections.gotoPreviewVideoRecord(uri))
    }
}
