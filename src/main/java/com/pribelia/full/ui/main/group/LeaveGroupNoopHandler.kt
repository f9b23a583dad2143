package com.pribelia.full.ui.main.group

object LeaveGroupNoopHandler : Function1<Unit, Unit> {
    /**
     * Cancelling the leave prompt leaves everything unchanged.
     */
    override fun invoke(value: Unit) {
        // Nothing to do when leaving is cancelled.
    }
}
