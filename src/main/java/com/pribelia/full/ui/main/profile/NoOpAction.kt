/*
 * Function object that does nothing, usable wherever a () -> Unit is required.
 */
package com.pribelia.full.ui.main.profile

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
