/*
 * A shared, stateless Int callback for callers that do not want the progress values.
 */
package com.pribelia.full.ui.main.chat

internal object IgnoreDownloadProgress : Function1<Int, Unit> {
    /**
     * Intentionally ignores the value; invoking it has no effect.
     */
    override fun invoke(value: Int) {
    }
}
