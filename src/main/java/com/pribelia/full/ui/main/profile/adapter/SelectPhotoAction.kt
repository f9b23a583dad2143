/*
 * Callbacks from the photo picker adapter to its host for the camera, the selection count and
 * reaching the pick limit.
 */
package com.pribelia.full.ui.main.profile.adapter

import com.pribelia.lite.entity.ui.local.LocalFileModel

interface SelectPhotoAction {
    fun onCancel()

    fun onGoViewPhoto(mediaUid: String)

    fun onGoViewVideo(mediaUid: String)

    fun onSelectedPhotosAndVideos(media: List<LocalFileModel>)

    fun selectFull()

    fun updateCount(count: Int)

    fun onOpenCamera()
}
