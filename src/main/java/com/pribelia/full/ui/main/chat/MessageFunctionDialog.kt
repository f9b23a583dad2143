/*
 * Shows a bottom-sheet menu of actions for one chat message, built from navigation arguments that
 * carry the message, its group and whether the menu was opened from the pinned-message list.
 * initViews reads those arguments, asks the view model about the user's role and the chat kind,
 * hides the actions that do not apply, and wires each button to a handler. Reply, copy, forward,
 * share and download go through the dialog's own view model; delete, pin and unpin go through the
 * activity-scoped ChatViewModel. Pin and unpin results reach the opening screen through fragment
 * results keyed by the companion constants. dismiss is overridden so the dialog's navigation entry
 * is popped before it closes.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.PopupMessageMoreBinding
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageFunctionDialog: Hilt_MessageFunctionDialog<PopupMessageMoreBinding, ChatViewModel>(R.layout.popup_message_more, ChatViewModel::class.java) {

    private val args: MessageFunctionDialogArgs by navArgs()

    /**
     * Scoped to the hosting activity, so delete and pin calls run on the same instance the
     * activity's chat screens use.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()
    private var neMessage: NeMessage? = null
    private var neGroup: NeGroup? = null
    /**
     * Filled asynchronously from the database; it is only used to decide binding.hasPinned.
     */
    private var listPinMessages : List<NeMessage> ?= null
    private var isSenderOrOwner: Boolean = false
    private var isSingleChat: Boolean = false
    /**
     * Set before the first popBackStack so the nested dismiss triggered by that pop falls through
     * to super.dismiss instead of popping again.
     */
    private var popping = false

    override fun setViewModel(): Int = BR.viewModel

    override fun setLayoutHeight(): Int = 5

    override fun initViews() {
        neMessage = args.neMessage
        neGroup = args.neGroup
        isSingleChat = viewModel.isSingleChat(neGroup)
        isSenderOrOwner = viewModel.isSenderOrOwner(neMessage, neGroup)

        binding.isSenderOrOwner = isSenderOrOwner
        // A groupId that is not numeric queries group 0. With no groupId no query runs, and
        // hasPinned is never assigned.
        neMessage?.groupId?.let { viewModel.getPinMessagesFromDb(it.toLongOrNull() ?: 0, {
            listPinMessages = it
            binding.hasPinned = listPinMessages?.find { it.id == neMessage?.id } != null
        }) }
        // The local copy keeps the real type for the pin check below, while the binding value may
        // be forced to -1 for secret groups. For example, a type 2 message in a secret group still
        // shows the pin action here; only the layout sees -1.
        val messageType = neMessage?.type ?: -1
        binding.messageType = neMessage?.type ?: -1
        if (viewModel.isSecretGroup(neMessage?.groupId)) binding.messageType = -1
        // Pinning is offered only for these message types
        when (messageType) {
            0, 2, 3, 4, 8, 9, 10, 12, 14, 15 -> {
                binding.actionPinMessage.visibility = View.VISIBLE
                // Types 14 and 15 keep pinning but lose forward and share.
                if (messageType == 14 || messageType == 15) {
                    binding.actionForward.visibility = View.GONE
                    binding.actionShare.visibility = View.GONE
                }
            }

            else -> binding.actionPinMessage.visibility = View.GONE
        }
        // These visibility rules run in order and only ever hide views, so a later rule can hide
        // an action an earlier one showed.
        if (args.fromListPinMessage) {
            binding.actionReply.visibility = View.GONE
            binding.actionShare.visibility = View.GONE
        }
        // args.neGroup is read directly here, not the nullable neGroup copy.
        if (args.neGroup.type == 4) {
            binding.actionShare.visibility = View.GONE
            if (!viewModel.isLeaderInGroup(args.neGroup.owner)) {
                binding.actionReply.visibility = View.GONE
                binding.actionPinMessage.visibility = View.GONE
            }
        }

        // Runs last, so it hides pin and share even when the message-type rule made pin visible.
        if (neGroup?.isSecretChat == true) {
            binding.actionPinMessage.visibility = View.GONE
            binding.actionShare.visibility = View.GONE
        }
        binding.actionReply.clickDebounce {
            replyMessage()
        }

        binding.actionCopy.clickDebounce {
            copyMessage()
        }

        binding.actionForward.clickDebounce {
            forwardMessage()
        }

        binding.actionShare.clickDebounce {
            shareMessage()
        }

        binding.actionDelete.clickDebounce {
            showDeleteOptions()
        }

        // These three buttons belong to the delete panel, which becomes visible only after
        // showDeleteOptions.
        binding.tvDeleteAll.clickDebounce {
            deleteMessageForAll()
        }
        binding.tvDeleteOnlyMe.clickDebounce {
            deleteMessageForMe()
        }
        binding.tvDeleteCancel.clickDebounce {
            dismiss()
        }

        binding.actionPinMessage.clickDebounce {
            updatePin()
        }

        binding.actionDownload.clickDebounce {
            downloadMedia()
        }


    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(
            binding.ivReplay, binding.ivDelete, binding.ivForward, binding.ivCopy, binding.ivShare, binding.ivPin, binding.ivDownload
        )
    }

    /**
     * On error the dialog closes and shows the server message, or errorMessage when that message
     * is null. On success it only runs onSuccess, so each caller's onSuccess must dismiss the
     * dialog itself.
     */
    private fun <T> resultCallback(@StringRes errorMessage: Int = R.string.common_failure, onSuccess: (T) -> Unit): CallbackResult<T> {
        return object : CallbackResult<T> {
            override fun callBackError(message: String?) {
                dismiss()
                if (message.isNull()) showSnackBar(errorMessage)
                else showSnackBar(message)
            }

            override fun callBackSuccess(data: T) {
                onSuccess(data)
            }
        }
    }

    override fun initData() {
    }

    /**
     * Navigation 2.3.5 pops the back stack's top entry when a dismissed dialog stops (2.4+ pops the
     * dialog's own entry); by then forwardMessage's event has opened the forward dialog on top, so
     * this dialog's entry is popped now, while it is still the top one. That pop dismisses this
     * dialog again from within, and that call closes it.
     */
    override fun dismiss() {
        val nav = findNavController()
        // When this dialog is not the current destination, or the pop has already started, the
        // base dismiss closes it directly.
        if (!popping && nav.currentDestination?.id == R.id.MessageFunction) { popping = true; nav.popBackStack() } else super.dismiss()
    }

    fun replyMessage(){
        neMessage?.let {
            viewModel.replyMessage(it)
            dismiss()
        } ?: showSnackBar(R.string.cant_reply)
    }

    fun copyMessage(){
        neMessage?.let {
            viewModel.copyMessage(it)
            dismiss()
        } ?: showSnackBar(R.string.cant_copy)
    }

    /**
     * Unlike reply and copy, a null message here does nothing and leaves the dialog open.
     */
    fun forwardMessage(){
        neMessage?.let {
            viewModel.forwardMessage(it)
            dismiss()
        }
    }

    fun shareMessage(){
        // The message may be null here, and the view model reports that case through
        // callBackError. The fallback text is share-specific, so resultCallback is not used.
        viewModel.actionShare(neMessage, object : CallbackResult<Boolean> {
            override fun callBackError(message: String?) {
                dismiss()
                if (message.isNull()) showSnackBar(R.string.cant_share_message)
                else showSnackBar(message)
            }

            override fun callBackSuccess(data: Boolean) {
                dismiss()
            }

        })

    }

    fun showDeleteOptions() {
        binding.layoutMessages.visibility = View.GONE
        binding.layoutDelete.visibility = View.VISIBLE
        // Delete-for-everyone is offered only in single chats or to the sender or group owner.
        // Otherwise only delete-for-me remains.
        binding.tvDeleteAll.visibility = if (isSingleChat || isSenderOrOwner) View.VISIBLE else View.GONE
    }

    fun deleteMessageForMe(){
        // A groupId that is not numeric is passed as null.
        chatViewModel.deleteMessage(
            neMessage?.groupId?.toLongOrNull(),
            neMessage?.id,
            false,
            resultCallback { dismiss() }
        )
    }

    fun deleteMessageForAll(){
        chatViewModel.deleteMessage(
            neMessage?.groupId?.toLongOrNull(),
            neMessage?.id,
            true,
            resultCallback { dismiss() }
        )
    }

    fun downloadMedia() {
        neMessage?.let {
            viewModel.downloadMediaMessage(it)
            dismiss()
        }
    }

    fun updatePin() {
        neMessage?.let { message ->
            if (binding.hasPinned == false) {
                // Takes the highest orderId among the group's pinned messages, with null treated
                // as 0. Order ids 3, null and 7 give 7. A null or empty list gives 1, and so does
                // a list whose ids are all null, because the chosen element's orderId is still
                // null.
                val orderMax = args.neGroup.pinListMessage?.maxByOrNull {
                    it.orderId ?: 0L
                }?.orderId ?: 1L
                chatViewModel.updatePinMessage(
                    orderMax,
                    args.neGroup,
                    message,
                    resultCallback { data ->
                        dismiss()
                        // A successful pin hands the returned data to the opener under the "data"
                        // key.
                        if (data.isNull()) showSnackBar(R.string.common_failure)
                        else setFragmentResult(ACTION_PIN, bundleOf("data" to data))
                    }
                )
            }
            else {
                // The OK button is the unpin action.
                DialogUtil.showMessage(
                    context = requireContext(),
                    messageRes = R.string.unpin_description,
                    okRes = R.string.unpin,
                    cancelRes = R.string.str_cancel,
                    onOkClick = {
                        chatViewModel.unPinMessage(
                            message,
                            args.neGroup,
                            resultCallback {
                                dismiss()
                                // Screens opened from the pin list get their own result key, so
                                // they can tell an unpin made there from one made in the chat.
                                if (it.isNull()) showSnackBar(R.string.common_failure)
                                else if (args.fromListPinMessage) setFragmentResult(ACTION_UNPIN_FROM_LIST_MESSAGE, bundleOf("data" to it))
                                else setFragmentResult(ACTION_UNPIN, bundleOf("data" to it))
                            }
                        )
                    },
                    themeHelper = themeHelperImpl
                )
            }
        }
    }

    /**
     * Fragment result keys the opening screen listens for; each bundle carries its payload under
     * "data".
     */
    companion object {
        const val ACTION_PIN = "ACTION_PIN"
        const val ACTION_UNPIN = "ACTION_UNPIN"
        const val ACTION_UNPIN_FROM_LIST_MESSAGE = "ACTION_UNPIN_FROM_LIST_MESSAGE"
    }
}
