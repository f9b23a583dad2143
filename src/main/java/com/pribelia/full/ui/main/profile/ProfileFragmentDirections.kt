/*
 * Builds the navigation actions available from the profile screen. Two actions carry a single
 * boolean argument and are modeled as data classes that write it into a Bundle. The others use
 * ActionOnlyNavDirections with no arguments. Callers go through the companion factories, since the
 * outer class cannot be instantiated.
 */
package com.pribelia.full.ui.main.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribelia.full.R

class ProfileFragmentDirections private constructor() {
    data class OpenProfileUpdate(val isNewUser:Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.open_profile_update
        override fun getArguments(): Bundle =
            Bundle().apply {
                // The receiving destination must read the flag under this exact key, so the string
                // has to match on both sides.
                putBoolean("isNewUser", isNewUser)
            }
    }
    data class OpenFaqAndTermOfUsers(val isFAQ: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.open_faq_and_term_of_users

        override fun getArguments(): Bundle =
            Bundle().apply {
                putBoolean("isFAQ", isFAQ)
            }
    }

    companion object {
        /**
         * Calling this with no argument navigates with isNewUser set to false.
         */
        fun openProfileUpdate(isNewUser: Boolean = false): NavDirections = OpenProfileUpdate(isNewUser)
        fun openFaqAndTermOfUsers(isFAQ: Boolean): NavDirections = OpenFaqAndTermOfUsers(isFAQ)
        fun openBlockList(): NavDirections = ActionOnlyNavDirections(R.id.open_block_list)
        fun openLanguage(): NavDirections = ActionOnlyNavDirections(R.id.open_language)
        fun openLogin(): NavDirections = ActionOnlyNavDirections(R.id.open_login)
        fun openTheme(): NavDirections = ActionOnlyNavDirections(R.id.open_theme)
        fun openPrivacy(): NavDirections = ActionOnlyNavDirections(R.id.open_privacy)
        fun openReferral(): NavDirections = ActionOnlyNavDirections(R.id.open_referral)
    }
}
