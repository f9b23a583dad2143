/*
 * A shared, stateless object, so every caller can pass the same instance; all six arguments are
 * discarded.
 */
package com.pribelia.full.ui.main.chat

/**
 * A no-op progress callback for callers that ignore upload progress.
 */
internal object NoOpCompressProgress : (String?, Int, Int?, String?, String?, String?) -> Unit {
  override fun invoke(p1: String?, p2: Int, p3: Int?, p4: String?, p5: String?, p6: String?) {}
}
