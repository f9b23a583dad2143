/*
 * Suspends while passing each value of mainSdkViewModel's listGroup state, not events, to a
 * ListGroupCollector for this fragment.
 */
package com.pribelia.full.ui.main.group

suspend fun GroupFragment.observeListGroup() {
    mainSdkViewModel.listGroup.state.collect(ListGroupCollector(this))
}
