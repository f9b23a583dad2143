package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.collect

suspend fun CreateGroupDialog.observeCaptureImage() {
    // Each captured image goes to postImage; viewModel must be a GroupViewModel.
    captureImage.events.collect {
        (viewModel as GroupViewModel).postImage(it)
    }
}
