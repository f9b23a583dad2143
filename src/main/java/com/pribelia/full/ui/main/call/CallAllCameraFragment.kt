/*
 * Loads the full call list by clearing the missed-call flag before asking the view model on each
 * sync.
 */
package com.pribelia.full.ui.main.call

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CallAllCameraFragment :
    Hilt_CallAllCameraFragment() {

    override fun syncEvent() {
        super.syncEvent()
        isMissCall = false
        viewModel.getCallLogs(isMissCall)
    }

    companion object {
    }
}
