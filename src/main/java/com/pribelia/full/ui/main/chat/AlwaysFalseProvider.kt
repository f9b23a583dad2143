/*
 * Stateless function object that returns false on every invocation.
 */
package com.pribelia.full.ui.main.chat

object AlwaysFalseProvider : () -> Any {
    override fun invoke(): Any {
        return false
    }
}
