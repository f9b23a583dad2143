package com.pribelia.full.ui.main.group

/**
 * Shared do-nothing action for optional callbacks.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
