/*
 * Stateless singleton Unit callback whose invocation changes nothing.
 */
package com.pribelia.full.ui.main.chat

object StopNoticeSosDismissListener : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
