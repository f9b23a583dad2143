/*
 * Dispatches by classId. 0 calls onEditContact on an EditInfoFragment, and any other id invokes
 * target as a no-argument function and ignores what it returns.
 */
package com.pribelia.full.ui.main.group

import android.view.View

class EditInfoFragmentClickListener8(private val target: Any, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                target.onEditContact()
            }
            else ->{
                target as Function0<*>
                target.invoke()
            }
        }
    }
}
