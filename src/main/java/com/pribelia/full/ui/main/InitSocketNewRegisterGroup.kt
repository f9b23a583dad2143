/*
 * Suspending entry point that delegates straight to socketNewRegisterGroup on the view model.
 */
package com.pribelia.full.ui.main

suspend fun MainSdkViewModel.initSocketNewRegisterGroup() {
    socketNewRegisterGroup()
}
