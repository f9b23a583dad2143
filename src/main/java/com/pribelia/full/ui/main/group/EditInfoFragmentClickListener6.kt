/*
 * Chooses an action by classId. 0 shows the transfer-group action on an EditInfoFragment, and any
 * other id calls onSend on a PreviewVideoRecordFragment. Each branch casts target, which throws
 * ClassCastException if the type does not match.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.PreviewVideoRecordFragment

class EditInfoFragmentClickListener6(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                target.onShowTransferGroupAction()
            }
            else ->{
                target as PreviewVideoRecordFragment
                target.onSend()
            }
        }
    }
}
