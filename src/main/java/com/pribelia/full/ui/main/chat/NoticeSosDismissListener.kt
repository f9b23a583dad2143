/*
 * Stateless singleton Unit callback; invoking it changes nothing.
 */
package com.pribelia.full.ui.main.chat

object NoticeSosDismissListener : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
