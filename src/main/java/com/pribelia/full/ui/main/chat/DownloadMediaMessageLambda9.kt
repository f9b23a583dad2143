/*
 * Singleton callback that takes an Int; calling it does nothing with the value.
 */
package com.pribelia.full.ui.main.chat

internal object DownloadMediaMessageLambda9 : Function1<Int, Unit> {
    override fun invoke(value: Int) {
    }
}
