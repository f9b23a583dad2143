/*
 * Pops the top back-stack entry off the given NavController when invoked.
 */
package com.pribelia.full.basechat

import androidx.navigation.NavController

object OnBack : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
