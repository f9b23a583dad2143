/*
 * Suspends while routing each joinGroupWithDeepLink event from mainSdkViewModel to a
 * JoinGroupDeepLinkCollector for this fragment.
 */
package com.pribelia.full.ui.main.group

suspend fun GroupFragment.observeJoinGroupWithDeepLink() {
    mainSdkViewModel.joinGroupWithDeepLink.events.collect(JoinGroupDeepLinkCollector(this))
}
