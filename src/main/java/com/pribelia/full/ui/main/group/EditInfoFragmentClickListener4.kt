/*
 * Handles a click by classId. 0 runs onAddContact on an EditInfoFragment, and every other id
 * dismisses a PreviewVideoRecordFragment. The cast in each branch throws ClassCastException if
 * target is the other type.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.PreviewVideoRecordFragment

class EditInfoFragmentClickListener4(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                target.onAddContact()
            }
            else ->{
                target as PreviewVideoRecordFragment
                target.dismiss()
            }
        }
    }
}
