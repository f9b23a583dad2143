/*
 * Singleton no-argument action: invoking it has no effect and keeps no state.
 */
package com.pribelia.full.ui.main.chat

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
