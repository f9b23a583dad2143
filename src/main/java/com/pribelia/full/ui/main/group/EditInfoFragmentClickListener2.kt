/*
 * Maps a click to a per-screen action by classId. 0 shows the profile from an EditInfoFragment, 1
 * only dismisses the MessageFunctionDialog, and any other id shows all media in a
 * SelectMediaFragment. target must match the type cast in its branch.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.MessageFunctionDialog
import com.pribelia.full.ui.main.profile.SelectMediaFragment

class EditInfoFragmentClickListener2(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                target.onSeeProfile()
            }
            1 ->{
                target as MessageFunctionDialog
                target.dismiss()
            }
            else ->{
                target as SelectMediaFragment
                target.onShowAllMedia()
            }
        }
    }
}
