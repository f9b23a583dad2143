/*
 * Hides the incoming group call banner whenever a stop event arrives, ignoring the value itself.
 */
package com.pribelia.full.ui.sdk

import kotlinx.coroutines.flow.FlowCollector

public class StopGroupCallCollector<T>(private val activity: NetAloActivity) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    activity.binding.isCallComing = false
  }
}
