/*
 * Sends a click to onBack on the screen that classId names: 0 for EditInfoFragment, 1 for
 * MessageFunctionDialog, and anything else for SelectMediaFragment. Each branch casts target
 * first, so a target of any other type throws ClassCastException.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.MessageFunctionDialog
import com.pribelia.full.ui.main.profile.SelectMediaFragment

class EditInfoFragmentClickListener1(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                target.onBack()
            }
            1 ->{
                target as MessageFunctionDialog
                target.onBack()
            }
            else ->{
                target as SelectMediaFragment
                target.onBack()
            }
        }
    }
}
