/*
 * Starts every activity-level collector as its own coroutine in the receiver scope, so they run
 * concurrently and end when that scope is cancelled.
 */
package com.pribelia.full.ui.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.initDataCollector(activity: NetAloActivity) {
    launch { activity.observeGroupCallCreated() }
    launch { activity.observeJoinGroupResponse() }
    launch { activity.observeStopGroupCall() }
    launch { collectCampaign(activity) }
    launch { collectBubbleCampaign(activity) }

    // Navigation actions are collected here alongside the data streams above.
    launch {
        collectNavEvents(activity)
    }
}
