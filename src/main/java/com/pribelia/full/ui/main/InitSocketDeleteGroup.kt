/*
 * Suspending entry point that delegates straight to socketDeleteGroup on the view model.
 */
package com.pribelia.full.ui.main

suspend fun MainSdkViewModel.initSocketDeleteGroup() {
    socketDeleteGroup()
}
