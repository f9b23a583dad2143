/*
 * Reports an empty pinned-message sync by calling the callback with null.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

internal fun syncListPinMessagesEmpty(callbackSuccess: (NeGroup?) -> Unit) {
    callbackSuccess.invoke(null)
}
