/*
 * Takes target as Any, so one class can serve an EditInfoFragment, a MessageFunctionDialog or a
 * plain no-argument lambda, chosen by classId 0, 1 or any other value.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.chat.MessageFunctionDialog

class EditInfoFragmentClickListener7(private val target: Any, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                // For a chat that is not a group, the click does nothing. For a group, storage
                // permission is checked first, and `EditInfoFragment$initData$9$1` runs only once
                // it is granted. A denial goes to the shared `EditInfoFragment$initData$9$2`
                // instance.
                if (target.neChatInfo.isGroup) {
                    target.checkPermissionStorage(
                        onPermissionGranted = `EditInfoFragment$initData$9$1`(target),
                        onPermissionDenied = `EditInfoFragment$initData$9$2`.INSTANCE
                    )
                }
            }
            1 ->{
                target as MessageFunctionDialog
                target.onForwardMessage()
            }
            else ->{
                // Any other id expects a Function0, and its return value is discarded.
                target as Function0<*>
                target.invoke()
            }
        }
    }
}
