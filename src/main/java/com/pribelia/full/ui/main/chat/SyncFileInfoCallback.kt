/*
 * Stateless file-info callback that takes six arguments and does nothing with them.
 */
package com.pribelia.full.ui.main.chat

/** File-info callback — no-op. */
internal object SyncFileInfoCallback : (String?, Int, Int?, String?, String?, String?) -> Unit {
    override fun invoke(m1: String?, m2: Int, m3: Int?, m4: String?, m5: String?, m6: String?) {}
}
