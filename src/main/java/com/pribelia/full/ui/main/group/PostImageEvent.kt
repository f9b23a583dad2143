/*
 * Posts the chosen image Uri through editPhoto from a coroutine on the io thread.
 */
package com.pribelia.full.ui.main.group

import android.net.Uri

fun GroupViewModel.postImage(uri: Uri) {
    launchOnViewModelScope(getPostExecutionThread.io) {
        editPhoto.postEvent(uri)
    }
}
