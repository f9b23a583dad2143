/*
 * Function of one Int that ignores it and returns Unit.
 */
package com.pribelia.full.ui.main.chat

class DownloadMediaMessageLambda12 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {}
}
