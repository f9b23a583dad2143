/*
 * Routes a shared primary click to one of four handlers chosen by classId, casting target to the
 * type that branch expects. A value of 0 accepts a group call, 1 submits the login phone number, 2
 * opens contact search, and any other value runs the member info handler.
 */
package com.pribelia.full.ui.sdk

import android.view.View
import com.pribelia.full.databinding.FragmentLoginBinding
import com.pribelia.full.ui.main.contact.ContactFragment
import com.pribelia.full.ui.main.group.MemberInfoDialog

/**
 * Shared click listener; [classId] selects which handler runs on [target].
 */
public class PrimaryActionClickListener(public val target: Any, public val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> NetAloActivity.onGroupCallAccept(target as NetAloActivity, view)
            1 -> {
                val binding = target as FragmentLoginBinding
                // A leading "0" is dropped before the country code is prepended
                val phoneNumber = if (binding.editPhoneNumber.text.toString().startsWith("0")) binding.editPhoneNumber.text.toString().substring(1) else binding.editPhoneNumber.text.toString()
                // If the binding has no view model, the click does nothing.
                binding.viewModel?.clickOpenOTP("${binding.tvCountryCode.text}$phoneNumber")
            }
            2 -> {
                val fragment = target as ContactFragment
                fragment.binding.flContactContainer.visibility = View.VISIBLE
                fragment.viewModel.openSearch()
            }
            else -> MemberInfoDialog.handleMemberInfoClick(target as MemberInfoDialog)
        }
    }
}
