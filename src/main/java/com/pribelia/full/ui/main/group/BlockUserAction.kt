/*
 * Blocks the given user in the fragment's current group through the fragment's mainSdkViewModel
 * and reports the outcome in a snackbar.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult

class BlockUserAction(private val blockUser: NeUser, private val fragment: ChatInfoFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // A user without an id triggers no request; a non-numeric id makes toLong throw
        // NumberFormatException before blockUser is called.
        blockUser.id?.let {
            fragment.mainSdkViewModel.blockUser(
                neGroup = fragment.neGroup,
                blockedUid = it.toLong(),
                callbackResult = object : CallbackResult<NeGroup> {
                    override fun callBackError(error: String?) {
                        // When isNull holds for the error, the generic block-failure string is
                        // shown; otherwise the error text itself is shown.
                        if (error.isNull()) {
                            fragment.showSnackBar(R.string.block_user_unsuccess)
                        } else {
                            error?.let { it1 -> fragment.showSnackBar(it1) }
                        }
                    }

                    override fun callBackSuccess(result: NeGroup) {
                        fragment.showSnackBar(R.string.block_user_success)
                    }
                })
        }
    }
}
