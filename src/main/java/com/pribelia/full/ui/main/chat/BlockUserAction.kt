/*
 * Blocks the given user in the fragment's current group when invoked as a Unit callback. It sends
 * the id, as a Long, to the view model, and reports the outcome in the fragment's snackbar. On
 * success the returned group is used to rebuild the chat widget.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult

class BlockUserAction(
    private val user: NeUser,
    private val fragment: BaseChatFragment
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // With a null id, no request is sent and no snackbar appears.
        user.id?.toLong()?.let {
            fragment.mainSdkViewModel.blockUser(
                fragment.neGroup,
                it,
                object : CallbackResult<NeGroup> {
                    override fun callBackError(msg: String?) {
                        // A missing server message falls back to the generic failure string.
                        if (msg.isNull()) {
                            fragment.showSnackBar(R.string.block_user_unsuccess)
                        } else {
                            fragment.showSnackBar(msg)
                        }
                    }

                    override fun callBackSuccess(result: NeGroup) {
                        fragment.showSnackBar(R.string.block_user_success)

                        fragment.initWidgetChat(result)
                    }
                }
            )
        }
    }
}
