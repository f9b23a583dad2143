package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.collect

suspend fun CreateGroupDialog.observeCaptureImage() {
    // Each captured image goes to postImage.
    captureImage.events.collect {
        viewModel.postImage(it)
    }
}
