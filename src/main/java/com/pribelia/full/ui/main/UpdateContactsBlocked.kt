/*
 * Passes the given group, which may be null, to observers of the model's updateContactsBlocked
 * event.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.ui.group.NeGroup

suspend fun updateContactsBlocked(
    model: MainSdkViewModel,
    group: NeGroup?,
) {
    model.updateContactsBlocked.postEvent(group)
}
