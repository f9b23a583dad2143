/*
 * Click listener that opens this app's system settings details screen, ignoring the clicked view.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.blankj.utilcode.util.AppUtils

object OpenAppDetailsClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        AppUtils.launchAppDetailsSettings()
    }
}
