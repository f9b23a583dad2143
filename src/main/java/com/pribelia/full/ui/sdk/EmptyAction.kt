/*
 * A shared no-op callback for places that require a Function0<Unit>.
 */
package com.pribelia.full.ui.sdk

internal object EmptyAction : Function0<Unit> {
  override fun invoke() {}
}
