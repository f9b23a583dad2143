/*
 * Passes the six compression-progress values to the fragment's callBackCompressProgressMessage in
 * the same order, with no filtering or conversion.
 */
package com.pribelia.full.ui.main.chat

internal class ForwardPhotoProgressCallback(private val fragment: BaseChatFragment) : (String?, Int, Int?, String?, String?, String?) -> Unit {
        override fun invoke(p1: String?, p2: Int, p3: Int?, p4: String?, p5: String?, p6: String?) {
            fragment.callBackCompressProgressMessage(p1, p2, p3, p4, p5, p6)
        }
    }
