/*
 * Suspends while routing each deleteSecretGroup event from mainSdkViewModel to a
 * SyncGroupLongCollector bound to this fragment.
 */
package com.pribelia.full.ui.main.group

suspend fun GroupFragment.observeDeleteSecretGroup() {
    mainSdkViewModel.deleteSecretGroup.events.collect(SyncGroupLongCollector(this))
}
