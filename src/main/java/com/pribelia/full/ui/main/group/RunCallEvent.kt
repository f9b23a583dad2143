/*
 * Suspending extension that only forwards to the fragment's callEvent.
 */
package com.pribelia.full.ui.main.group

internal suspend inline fun ChatInfoFragment.runCallEvent() {
    callEvent()
}
