/*
 * Kinds of media that UploadWorker decodes from its JSON input and passes to the upload
 * repository.
 */
package com.pribelia.lite.define

enum class MediaType {
    CAMERA,
    PHOTO,
    VIDEO,
    AUDIO,
    FILE,
    MAP,
    LIVE_LOCATION;

    companion object
}
