/*
 * Singleton item-click callback for a call log list, shaped as a three-argument function; it
 * writes one fixed debug line and ignores log, view and position.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.call.NeCallLog

/**
 * Item clicks are only logged; no navigation happens from here.
 */
object CallLogInfoItemClickLogger : Function3<NeCallLog, View, Int, Unit> {
    override fun invoke(log: NeCallLog, view: View, position: Int) {
        Logger.d("CallLogAdapter Item Click")
    }
}
