/*
 * Passes the seven upload-progress values, including the two Long counters, to the fragment's
 * callBackUploadProgressMessage unchanged and in order.
 */
package com.pribelia.full.ui.main.chat

internal class ForwardPhotoUploadProgressCallback(private val fragment: BaseChatFragment) : (String?, Long, Long, Int?, String?, String?, String?) -> Unit {
        override fun invoke(p1: String?, p2: Long, p3: Long, p4: Int?, p5: String?, p6: String?, p7: String?) {
            fragment.callBackUploadProgressMessage(p1, p2, p3, p4, p5, p6, p7)
        }
    }
