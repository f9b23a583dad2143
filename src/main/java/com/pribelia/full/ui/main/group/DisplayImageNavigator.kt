/*
 * Navigation action that opens the image display destination from chat info, passing the possibly
 * null image id through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal class DisplayImageNavigator(
  private val imageId: String?
) : (NavController) -> Unit {
  override fun invoke(navController: NavController) {
    navController.navigateIfSafe(
      ChatInfoFragmentDirections.displayImage(imageId)
    )
  }
}
