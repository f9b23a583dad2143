/*
 * Navigation action from ChatInfoFragment to the QR code screen, forwarding the optional group and
 * its group link through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

class OpenQrCodeDialog(
    private val group: NeGroup?,
    private val groupLink: String?
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ChatInfoFragmentDirections.generateQrCode(group, groupLink))
    }
}
