package com.pribelia.full.ui.main.group

/**
 * Shared do-nothing action for optional callbacks, also the no-op "cancel" action of the
 * owner-leave confirm dialog.
 */
internal object NoOpAction : () -> Unit, (Unit) -> Unit {
    override fun invoke() = Unit

    /**
     * Does nothing, so cancelling just closes the dialog.
     */
    override fun invoke(unit: Unit) = Unit
}
