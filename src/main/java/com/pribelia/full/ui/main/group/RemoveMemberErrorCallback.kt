/*
 * Shows a failed member removal as an error dialog under the common error title, using the given
 * message or, when it is null, the default remove-member error text.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil

class RemoveMemberErrorCallback(private val fragment: ChatInfoFragment) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        if (message == null) {
            DialogUtil.showError(
                fragment.requireContext(),
                R.string.text_error_remove_member,
                R.string.title_error
            )
        } else {
            DialogUtil.showError(fragment.requireContext(), message, R.string.title_error)
        }
    }
}
