/*
 * Posts true to the model's actionOpenCamera event to signal opening the camera.
 */
package com.pribelia.full.ui.main

suspend fun eventOpenCamera(
    model: MainSdkViewModel,
) {
    model.actionOpenCamera.postEvent(true)
}
