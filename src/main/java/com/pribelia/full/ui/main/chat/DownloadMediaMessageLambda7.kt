/*
 * Singleton callback that takes a list and a string; calling it does nothing.
 */
package com.pribelia.full.ui.main.chat

internal object DownloadMediaMessageLambda7 : Function2<List<*>, String, Unit> {
    override fun invoke(items: List<*>, text: String) {
    }
}
