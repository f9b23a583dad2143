package com.pribelia.full.ui.main.group

/** No-op "cancel" action used by the owner-leave confirm dialog. */
internal object NoOpAction : (Unit) -> Unit {
    /**
     * Does nothing, so cancelling just closes the dialog.
     */
    override fun invoke(unit: Unit) = Unit
}
