/*
 * Navigates only when the current destination defines the requested action; otherwise the call
 * does nothing.
 */
package com.pribelia.full.extensions

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateIfSafe(directions: NavDirections) {
    currentDestination?.getAction(directions.actionId)?.let {
        navigate(directions)
    }
}

/**
 * Named pairs are packed into a Bundle as the destination's arguments.
 */
fun NavController.navigateIfSafe(@IdRes actionId: Int, vararg args: Pair<String, Any?>) {
    currentDestination?.getAction(actionId)?.let {
        navigate(actionId, bundleOf(*args))
    }
}
