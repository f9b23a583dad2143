/*
 * Collects open-camera actions and hands each one to an OpenCameraCollector bound to this
 * fragment.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.collect

suspend fun BaseChatFragment.observeOpenCamera() {
    mainSdkViewModel.actionOpenCamera.events.collect(OpenCameraCollector(this))
}
