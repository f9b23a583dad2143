/*
 * Drives a bottom-sheet dialog that creates either a group chat or a channel, plus an animation
 * that slides the dialog's bottom bar by changing its bottom margin. The mode is chosen once in
 * initData from the navigation argument and stored in tvDone.isChecksVisibility; every later tap
 * on tvDone reads that flag to pick the checks and the request data. A valid tap disables the
 * button and hands a DoneCallback to the view model. The callback re-enables the button and, on
 * error, shows the message and hides the loading view on the main dispatcher.
 */
package com.pribelia.full.ui.main.group

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemberCheckedAnimation(
    private val params: LinearLayout.LayoutParams,
    private val viewHeight: Int,
    private val newMargin: Int,
    private val dialog: CreateGroupDialog
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // The margin runs from newMargin - viewHeight up to newMargin; with viewHeight 120 and
        // newMargin 20 it is -100 at time 0, -40 at 0.5 and 20 at 1.
        params.bottomMargin = newMargin + (viewHeight * (interpolatedTime - 1)).toInt()
        // The params are assigned again each frame so the view lays itself out with the new
        // margin.
        dialog.binding.layoutAddMember.flBottom.layoutParams = params
    }
}

class CreateGroupDialog : BaseAddMemberDialog() {

    private val groupViewModel: GroupViewModel by activityViewModels()

    private val args: CreateGroupDialogArgs by navArgs()

    /**
     * A single callback instance holds this dialog and is passed to every create request.
     */
    private val callBack: CallbackResult<Any?> = DoneCallback(this)

    override fun initData() {
        binding.layoutAddMember.tvTitle.setText(R.string.group_chat)
        // Group mode only when a user is present with an empty channelId; a null user or null
        // channelId gives channel mode.
        binding.layoutAddMember.tvDone.isChecksVisibility =
            args.neUser?.channelId?.isEmpty() ?: false
        if (binding.layoutAddMember.tvDone.isChecksVisibility) {
            groupViewModel.createGroupCreate(args.neUser?.data)
        } else {
            groupViewModel.createChannelCreate(args.neUser?.data)
        }
    }

    override fun initViews() {
        binding.loadingInclude.loading.isAlphaAnimation = true
        binding.layoutAddMember.tvDone.setOnClickListener {
            binding.layoutAddMember.tvDone.text =
                if (binding.layoutAddMember.tvDone.isChecksVisibility) {
                    // In group mode the current user's id is removed from tempData before its size
                    // is formatted into the button text.
                    tempData.value?.remove(groupViewModel.userData.id)
                    getString(R.string.create_group_not_member, tempData.value?.size.toString())
                } else {
                    getString(R.string.create_group)
                }
            // Channel mode always passes this gate; group mode passes only if the text just set
            // satisfies isEndLessNumber, otherwise the max-members toast is shown.
            if (binding.layoutAddMember.tvDone.text.toString()
                    .isEndLessNumber() || !binding.layoutAddMember.tvDone.isChecksVisibility
            ) {
                binding.layoutAddMember.tvDone.isEnabled = true
                // The minimum is checked against the adapter's list, not tempData; two members
                // give a toast, three start the request.
                val currentSize = memberAdapter.getData().size
                // a group chat needs at least 3 members
                if (binding.layoutAddMember.tvDone.isChecksVisibility) {
                    if (currentSize < 3) {
                        requireContext().showShortToast(R.string.group_min_members)
                    } else {
                        // create group chat
                        binding.loadingInclude.loading.isVisibility = true
                        startGroupChat(groupViewModel.groupCreate, true)
                    }
                } else {
                    // create channel chat
                    if (binding.etGroupName.text.toString().isEmpty()) {
                        requireContext().showShortToast(R.string.enter_channel_name)
                    } else {
                        // create channel chat
                        binding.loadingInclude.loading.isVisibility = true
                        startGroupChat(groupViewModel.channelCreate, true)
                    }
                }

            } else {
                requireContext().showShortToast(R.string.group_max_members)
            }

        }
    }

    private fun startGroupChat(param: Array<String>?, isSaveData: Boolean) {
        // The button stays disabled until DoneCallback re-enables it, so repeated taps cannot send
        // a second request meanwhile.
        binding.layoutAddMember.tvDone.isEnabled = false
        Logger.d("startGroupChat ${param}")
        groupViewModel.createGroupChat(
            param,
            binding.etGroupName.text.toString(),
            isSaveData,
            true,
            callBack
        )
    }

    class DoneCallback(private val dialog: CreateGroupDialog) : CallbackResult<Any?> {
        /**
         * The button is re-enabled on whichever thread calls back; the message, log and loading
         * view are handled only when msg is not null.
         */
        override fun callBackError(msg: String?) {
            dialog.binding.layoutAddMember.tvDone.isEnabled = true
            msg?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    dialog.handleError(it)
                    Logger.d("createGroupChat callBackError $it")
                    dialog.binding.loadingInclude.loading.isVisibility = false
                }
            }
        }

        override fun callBackSuccess(data: Any?) {
            // The cast throws if data is not a Boolean, and then the button is not re-enabled.
            data as Boolean
            dialog.binding.layoutAddMember.tvDone.isEnabled = true
            Logger.d("startGroupChat callBackSuccess")
        }
    }
}
