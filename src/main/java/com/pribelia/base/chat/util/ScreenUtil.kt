/*
 * Blocks or restores touch input on an activity window and checks command strings against a known
 * error reply.
 */
package com.pribelia.base.chat.util

import android.app.Activity
import android.view.WindowManager

class ScreenUtil {
    companion object {
        @JvmStatic
        fun lockScreen(activity: Activity?, enable: Boolean) {
            // A null activity or window does nothing.
            if (enable) {
                activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
        fun againstALO3363(cmd :String) : Boolean {
            // Since null.toString() is "null", any command containing that text matches, the
            // constant included.
            return cmd.contains(errorALO_3362) || (cmd.contains(null.toString()))
        }
        private const val errorALO_3362 = "{\"header\":null, \"result\":1,\"group\":null}"

    }

}
