/*
 * Routes one click to an action chosen by classId, casting target to the type that id expects. 0
 * asks an EditInfoFragment to confirm deleting the contact, 1 deletes a message through a
 * MessageFunctionDialog, and any other id opens the camera from a SelectMediaFragment. The caller
 * must pair id and target correctly, because a mismatched cast throws ClassCastException inside
 * onClick.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.MessageFunctionDialog
import com.pribelia.full.ui.main.profile.SelectMediaFragment
import com.pribelia.full.utils.DialogUtil

class EditInfoFragmentClickListener0(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                // Asks for confirmation before deleting the contact
                val context = target.requireContext()
                // Title and content are read from resources at click time, so the fragment must
                // still be attached or requireContext throws. Only the positive button is wired
                // here, to `EditInfoFragment$syncEvent$2$1` built around target.
                DialogUtil.show(
                    context = context,
                    titleText = target.requireContext().resources.getString(R.string.delete_contact),
                    content = target.requireContext().resources.getString(R.string.popup_confirm_delete_contact),
                    positiveButtonRes = R.string.delete,
                    negativeButtonRes = R.string.str_cancel,
                    positiveAction = `EditInfoFragment$syncEvent$2$1`(target),
                    themeHelper = target.themeHelperImpl
                )
            }
            1 ->{
                target as MessageFunctionDialog
                target.onDeleteMessage()
            }
            else ->{
                target as SelectMediaFragment
                target.onOpenCamera()
            }
        }
    }
}
