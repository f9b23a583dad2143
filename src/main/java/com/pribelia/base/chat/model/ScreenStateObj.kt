/*
 * Pairs a screen state with an optional message payload and an optional callback, and reports
 * whether that state keeps loaded data on screen.
 */
package com.pribelia.base.chat.model

import androidx.annotation.Keep
import com.pribelia.base.chat.type.ScreenState

@Keep
data class ScreenStateObj(val state: ScreenState,
                          val message: Any? = null,
                          val func: (() -> Unit)? = null) {
    companion object {
        /**
         * Starting value with no message and no callback.
         */
        fun INIT(): ScreenStateObj {
            return ScreenStateObj(ScreenState.INIT)
        }
    }

    val isDisplayData: Boolean
        get() {
            // True for DATA and for the refresh and load-more states, including their empty and
            // error variants; INIT and any other state give false.
            return state == ScreenState.DATA
                    || state == ScreenState.REFRESH
                    || state == ScreenState.LOAD_MORE
                    || state == ScreenState.LOAD_MORE_EMPTY
                    || state == ScreenState.LOAD_MORE_ERROR
                    || state == ScreenState.REFRESH_ERROR
                    || state == ScreenState.REFRESH_EMPTY
        }
}
