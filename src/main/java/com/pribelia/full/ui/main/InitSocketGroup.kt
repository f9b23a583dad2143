/*
 * Suspending entry point that delegates straight to socketGroup on the view model.
 */
package com.pribelia.full.ui.main

suspend fun MainSdkViewModel.initSocketGroup() {
    socketGroup()
}
