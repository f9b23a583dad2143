package com.pribelia.full.ui.main.chat

/** Cleanup performed when the ViewModel is cleared. */
internal fun ChatViewModel.cleanupOnCleared() {
    // Temporary upload files are removed when the view model is cleared.
    clearTempUploadFiles()
}
