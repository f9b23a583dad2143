/*
 * Supplies the activity's extras as a () -> Bundle, reading the intent again on every call so that
 * a replaced intent is seen.
 */
package com.pribelia.full.ui.main.calling

import android.app.Activity
import android.os.Bundle

internal class IntentExtrasProvider(private val activity: Activity) : (() -> Bundle) {
    /**
     * Fails fast with distinct messages for a missing intent versus missing extras.
     */
    override fun invoke(): Bundle = activity.intent?.let {
        it.extras ?: throw IllegalStateException("Activity $activity has null extras in $it")
    } ?: throw IllegalStateException("Activity $activity has a null Intent")
}
