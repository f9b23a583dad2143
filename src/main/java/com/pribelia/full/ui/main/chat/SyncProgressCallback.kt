/*
 * Stateless progress callback with seven arguments that ignores every call and value it receives.
 */
package com.pribelia.full.ui.main.chat

/** Progress callback — no-op. */
internal object SyncProgressCallback :
    (String?, Long, Long, Int?, String?, String?, String?) -> Unit {
    override fun invoke(m1: String?, m2: Long, m3: Long, m4: Int?, m5: String?, m6: String?, m7: String?) {}
}
