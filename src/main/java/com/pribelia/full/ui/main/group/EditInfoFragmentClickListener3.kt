/*
 * Serves two screens: classId 0 treats target as an EditInfoFragment, and any other id treats it
 * as a MessageFunctionDialog whose message is copied.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.MessageFunctionDialog

class EditInfoFragmentClickListener3(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                // Sets the name field to an empty string, which changes only the text; nothing is
                // saved here.
                target.binding.txtName.setText("")
            }
            else ->{
                target as MessageFunctionDialog
                target.onCopyMessage()
            }
        }
    }
}
