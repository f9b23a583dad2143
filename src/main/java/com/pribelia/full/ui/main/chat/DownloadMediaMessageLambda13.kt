/*
 * Function of a list and a string that does nothing.
 */
package com.pribelia.full.ui.main.chat

class DownloadMediaMessageLambda13 : Function2<List<*>, String, Unit> {
    override fun invoke(p1: List<*>, p2: String) {}
}
