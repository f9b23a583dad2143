/*
 * Reports a pinned-message sync by passing the given group straight to the callback.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

internal fun syncListPinMessagesSuccess(callbackSuccess: (NeGroup) -> Unit, listPin: NeGroup) {
    callbackSuccess.invoke(listPin)
}
