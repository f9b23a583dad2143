package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.collect

suspend fun CreateGroupDialog.observeSelectedImage() {
    // Each selected image goes to postImage.
    selectedImage.events.collect {
        viewModel.postImage(it)
    }
}
