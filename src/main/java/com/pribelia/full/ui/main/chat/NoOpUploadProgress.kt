/*
 * A stateless shared object; because p2 and p3 are Long, it fits callbacks whose counts may exceed
 * the Int range.
 */
package com.pribelia.full.ui.main.chat

/**
 * A no-op detailed progress callback that ignores byte counts and the other values.
 */
internal object NoOpUploadProgress : (String?, Long, Long, Int?, String?, String?, String?) -> Unit {
  override fun invoke(p1: String?, p2: Long, p3: Long, p4: Int?, p5: String?, p6: String?, p7: String?) {}
}
