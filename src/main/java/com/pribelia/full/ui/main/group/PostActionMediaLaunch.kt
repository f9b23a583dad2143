/*
 * Posts the given media action as an event on the model's onActionMedia.
 */
package com.pribelia.full.ui.main.group

class PostActionMediaLaunch(
    private val model: GroupViewModel,
    private val actionMedia: ViewMediaFragment.Action
) {
    suspend fun run() {
        model.onActionMedia.postEvent(actionMedia)
    }
}
