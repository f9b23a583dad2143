/*
 * For classId 0, shows a move-members confirmation dialog from an EditInfoFragment. For any other
 * id, it invokes target as a no-argument function and ignores the result.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil

class EditInfoFragmentClickListener9(private val target: Any, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                // Title and content are passed as string resource ids. requireContext throws if
                // the fragment is detached. Only the positive button is given an action,
                // `EditInfoFragment$showMoveMembers$1`.
                DialogUtil.showMessage(
                    context = target.requireContext(),
                    title = R.string.group_move_members_title,
                    content = R.string.group_move_members_description,
                    positiveButtonRes = R.string.text_continue,
                    negativeButtonRes = R.string.str_cancel,
                    positiveAction = `EditInfoFragment$showMoveMembers$1`(target),
                    themeHelperImpl = target.themeHelperImpl
                )
            }
            else ->{
                target as Function0<*>
                target.invoke()
            }
        }
    }
}
