package com.pribelia.full.ui.main.call

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class CallMissCameraFragment : BaseCallLogCameraFragment() {
    override fun syncEvent() {
        super.syncEvent()
        // The flag is set after super.syncEvent(), so whatever the base class does there runs
        // before this fragment switches to missed calls.
        isMissCall = true
        viewModel.getCallLogs(isMissCall)
    }

    companion object
}
