/*
 * Routes a shared secondary click by classId, casting target to match. A value of 0 rejects a
 * group call, 1 opens the contact sort spinner by simulating a tap, and any other value runs the
 * member info alternate handler.
 */
package com.pribelia.full.ui.sdk

import android.view.View
import com.pribelia.full.ui.main.contact.ContactFragment
import com.pribelia.full.ui.main.group.MemberInfoDialog

/**
 * Shared click listener; [classId] selects which handler runs on [target].
 */
public class SecondaryActionClickListener(public val target: Any, public val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> NetAloActivity.onGroupCallReject(target as NetAloActivity, view)
            1 -> {
                val fragment = target as ContactFragment
                fragment.binding.sortContactSpinner.performClick()
            }
            else -> MemberInfoDialog.handleMemberInfoOtherClick(target as MemberInfoDialog)
        }
    }
}
