package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult

/**
 * Invoked with Unit by its caller; does nothing when the blocked user has no id.
 */
internal class UnblockUserAction(
    private val blockUser: NeUser,
    private val fragment: BaseChatFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        blockUser.id?.let {
            // A group id that is missing or not numeric is sent as 0.
            fragment.mainSdkViewModel.unblockUser(
                fragment.neGroup.id?.toLongOrNull() ?: 0L,
                it.toLong(),
                object : CallbackResult<NeGroup> {
                    override fun callBackSuccess(result: NeGroup) {
                        fragment.showSnackBar(R.string.unblock_user_success)
                    }

                    override fun callBackError(error: String?) {
                        // A null error falls back to the generic unsuccessful message, otherwise
                        // the server text is shown as is.
                        if (error.isNull()) {
                            fragment.showSnackBar(R.string.unblock_user_unsuccess)
                        } else {
                            fragment.showSnackBar(error)
                        }
                    }
                },
            )
        }
    }
}
