/*
 * Posts the video Uri to previewVideo as an event, from inside the view-model scope.
 */
package com.pribelia.full.ui.main.chat

import android.net.Uri

fun ChatViewModel.sendPreviewVideo(uri: Uri) {
    launchOnViewModelScope {
        previewVideo.postEvent(uri)
    }
}
