/*
 * Suspending wrapper that hands work directly to the view model's observeJoinGroupCall.
 */
package com.pribelia.full.ui.main

internal suspend fun observeJoinGroupCall(viewModel: MainSdkViewModel) {
    viewModel.observeJoinGroupCall()
}
