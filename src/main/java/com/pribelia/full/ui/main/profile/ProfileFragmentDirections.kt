package com.pribelia.full.ui.main.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pribelia.full.R

class ProfileFragmentDirections private constructor() {
    data class OpenProfileUpdate(val isNewUser:Boolean = false) : NavDirections {
        override val actionId = R.id.open_profile_update
        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "isNewUser" must match the argument name the destination reads, or it
                // falls back to that destination's default.
                putBoolean("isNewUser", isNewUser)
            }
    }
    data class OpenFaqAndTermOfUsers(val isFAQ: Boolean) : NavDirections {
        override val actionId = R.id.open_faq_and_term_of_users

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "isFAQ" must match the destination's argument name; the same destination
                // uses it to choose what it shows.
                putBoolean("isFAQ", isFAQ)
            }
    }

    companion object
}
