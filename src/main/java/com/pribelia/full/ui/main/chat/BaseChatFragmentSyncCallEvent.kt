/*
 * Exposes the camera fragment's callEvent as an internal suspending extension.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.full.basechat.BaseCoreCallCameraFragment

internal suspend fun BaseCoreCallCameraFragment<*, *>.runCallEvent() {
    callEvent()
}
