/*
 * On each camera event, asks the fragment's view model to open the camera.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.FlowCollector

class OpenCameraCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires each event to be a Boolean.
        value as Boolean
        fragment.viewModel.openCamera()
    }
}
