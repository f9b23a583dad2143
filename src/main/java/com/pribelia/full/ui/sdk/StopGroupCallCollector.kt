package com.pribelia.full.ui.sdk

import com.pribelia.full.databinding.ActivityNetaloBinding
import kotlinx.coroutines.flow.FlowCollector

public class StopGroupCallCollector<T>(private val activity: NetAloActivity) : FlowCollector<T> {
  /**
   * The event's value is ignored; any emission hides the incoming-call banner.
   */
  override suspend fun emit(value: T) {
    (activity.binding as ActivityNetaloBinding).isCallComing = false
  }
}
