/*
 * Whatever Boolean arrives, shows a snackbar telling the user that this entry is themselves.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R

class SetupGroupInfoSelfClick(private val fragment: ChatInfoFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.showSnackBar(R.string.text_message_this_is_you)
    }
}
