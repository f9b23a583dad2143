/*
 * Suspends while collecting dispatched navigation events, passing each to a
 * NetAloActivityNavEventFlowCollector.
 */
package com.pribelia.full.ui.sdk

internal suspend fun collectNavEvents(activity: NetAloActivity) {
    activity.navigationDispatcher.event.events.collect(NetAloActivityNavEventFlowCollector(activity))
}
