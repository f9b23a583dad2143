/*
 * A singleton function object usable wherever an (Intent) -> Unit is expected.
 */
package com.pribelia.full.ui.sdk

import android.content.Intent

object NetAloActivityIntentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
