/*
 * Runs navigation actions sent through the navigation dispatcher against the activity's
 * NavController.
 */
package com.pribelia.full.ui.sdk

import androidx.navigation.NavController
import com.pribelia.full.dispatchers.OneTimeEvent
import kotlinx.coroutines.flow.FlowCollector

class NetAloActivityNavEventFlowCollector(private val activity: NetAloActivity) : FlowCollector<OneTimeEvent<(NavController) -> Unit>> {
    override suspend fun emit(value: OneTimeEvent<(NavController) -> Unit>) {
        // The action is reached only through the event's consume callback, never invoked directly.
        value.consume {

            // use navController

            it(activity.navController)
        }
    }
}
