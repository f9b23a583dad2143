package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.collect

suspend fun CreateGroupDialog.observeSelectedImage() {
    // Each selected image goes to postImage; viewModel must be a GroupViewModel.
    selectedImage.events.collect {
        (viewModel as GroupViewModel).postImage(it)
    }
}
