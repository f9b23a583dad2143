package com.pribelia.full.ui.main.chat

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.utils.DialogUtil
import com.pribelia.full.widget.record.MediaRecordHelper
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ObsoleteCoroutinesApi

@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment : BaseFragment<FragmentBaseChatBinding>(FragmentBaseChatBinding::inflate) {

    private var isAddNew: Boolean = false

    lateinit var listChatAdapter: ListChatDiffUtilAdapter

    private var mediaRecordHelper: MediaRecordHelper? = null

    private var neUser: NeUser? = null

    var neGroup: NeGroup = NeGroup()

    private lateinit var neUserSearchContent: NeUser

    private fun addMention(neUserSearchMention: NeUser) {
        // The chosen user is kept as the search filter, and the suggestion list gives way to a
        // header showing that user's name.
        this.neUserSearchContent = neUserSearchMention
        binding.rcvSearchMention.visibility = View.GONE
        binding.searchContentHeader.layoutUserId.visibility = View.VISIBLE
        binding.searchContentHeader.tvSearchContentUserId.text =
            neUserSearchMention.getDisplayName
    }

    private fun callBackCompressProgressMessage(
        progress: String,
        totalFile: Int,
        indexFile: Int?,
        groupId: String,
        stickyConnectionId: String,
        connectionId: String
    ) {
        listChatAdapter.updateMessageCompressProgress(
            progress,
            totalFile,
            indexFile,
            groupId,
            stickyConnectionId,
            connectionId,
            lifecycleScope
        )
    }

    private fun callBackUploadProgressMessage(
        uploadFileId: String,
        uploaded: Long,
        total: Long,
        index: Int?,
        groupId: String,
        stickyConnectionId: String,
        connectionId: String
    ) {
        listChatAdapter.updateMessageUploadProgress(
            uploadFileId,
            uploaded,
            total,
            index,
            groupId,
            stickyConnectionId,
            connectionId,
            lifecycleScope
        )
    }

    private fun callBackSuccessMessage(
        listNeSubMessages: List<NeSubMessage>,
        finalUploadFileId: String?,
        oldNeMessage: NeMessage?
    ) {
        // A null upload file id means nothing was uploaded, so the sub-messages are created as new
        // messages; otherwise the adapter marks the uploaded message as sent, keyed by that file
        // id.
        if (finalUploadFileId == null) {
            createMessageCallback(listNeSubMessages)
        } else {
            listChatAdapter.createMessageSuccess(finalUploadFileId, oldNeMessage, lifecycleScope)
        }
    }
    private fun detectMention() {
        val user = preferencesHelperImpl.user
        if (user != null) {
            // Any message whose content mentions the current user shows the jump-to-mention
            // button. It is never hidden here, so a button shown earlier stays visible.
            val pair =
                listChatAdapter.getData.find { AppUtils.getMessagesHasOwnerMention(it.neMessage?.content.toString(),user) }
            if (pair != null) {
                binding.fabScrollMention.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("CognitiveComplexMethod")
    private fun initHeaderGroup(neGroup: NeGroup) {
        // Skipped when the view is not bound, since the binding would not be usable.
        if (!isBinding()) return
        when (neGroup.type) {
            2, 4, 5 -> {
                binding.toolbar.setHeader(NeChatInfo(neGroup))
                // Types 4 and 5 hide the call and video buttons; type 5 also hides the member
                // count or status line.
                when (neGroup.type) {
                    4 -> {
                        binding.toolbar.hideCallAndVideo(true)
                    }
                    5 -> {
                        binding.toolbar.hideCallAndVideo(true)
                        binding.toolbar.hideMemberOrStatus()
                    }
                }
            }
            3, 1 -> {
                // The header shows the first member that is not the current user
                val neUserShow: NeUser? = neGroup.members?.firstOrNull {
                    // The current user is left out so a one-to-one header names the other person;
                    // with no other member, the header and status stay unchanged.
                    it.id != (viewModel as ChatViewModel).getUserId
                }
                neUser = neUserShow
                if (neUserShow != null) {
                    binding.toolbar.setHeader(NeChatInfo(neUserShow))

                    // A cached presence entry wins over the isOnline value stored on the member,
                    // which may be older.
                    val userStatus = mainSdkViewModel.cacheUsersStatus.find {
                        it.id == neUserShow.id
                    }
                    if (userStatus != null) {
                        binding.toolbar.updateStatus(userStatus.isOnline)
                    } else {
                        binding.toolbar.updateStatus(neUserShow.isOnline)
                    }
                    // A contact just added in this screen is never offered as new, whatever its
                    // group flags say.
                    if (isAddNew) {
                        binding.toolbar.isNewContact(false)
                    } else {
                        if (neGroup.isDeletedContacts) {
                            // The block action is hidden when the group is not yet stored locally,
                            // since there is nothing to block against.
                            if (!(viewModel as ChatViewModel).checkGroupExitsInDb(neGroup)) {
                                binding.toolbar.hideActionBlock(true)
                            }
                            binding.toolbar.isNewContact(true)
                        } else {
                            neUserShow.id?.let {
                                if (!(viewModel as ChatViewModel).checkGroupExitsInDb(neGroup)) {
                                    binding.toolbar.hideActionBlock(true)
                                }
                                binding.toolbar.isNewContact(
                                    if (neGroup.isFcm() && mainSdkViewModel.listRegisteredContact.value().isEmpty()) false else {
                                        !ContactUtils.hasAddedFriend(
                                            it,
                                            mainSdkViewModel.listRegisteredContact.value()
                                        )
                                    }
                                )
                            }
                        }
                    }

                    // This runs last so a non-empty blockers list can override the earlier
                    // hideActionBlock choices; a null list leaves them as they are.
                    neGroup.blockers?.let { binding.toolbar.hideActionBlock(it.isNotEmpty()) }
                }
            }
        }
    }

    @Suppress("CognitiveComplexMethod")
    private fun initPinMessage(neGroup: NeGroup) {
        // Skipped when the view is not bound, since the binding would not be usable.
        if (!isBinding()) return
        // A group id that is not a number skips the pin sync entirely.
        neGroup.id?.toLongOrNull()?.let {
            (viewModel as ChatViewModel).syncListPin(it) { listChatPinUI ->
                if (listChatPinUI.isNullOrEmpty()) {
                    binding.chatPin.visibility = View.GONE
                } else {
                    binding.chatPin.updateList(listChatPinUI.toMutableList())
                }
            }
        }
    }

    private fun processForStartRecordVoice() {
        // All three permissions must already be granted to record at once; if any is missing, the
        // permission flow runs first and recording starts only when it succeeds.
        val hasPermissionStore = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        Logger.d("Lumo - hasPermissionStore = $hasPermissionStore")
        if (hasPermissionStore) {
            startRecordVoiceMessage()
        } else {
            checkPermissionRecordAudio(
                { startRecordVoiceMessage() }, {}
            )
        }
    }

    private fun processSendForwardMessage() {
        if ((viewModel as ChatViewModel).forwardMedia != null) {
            // Media forwarding waits until the merge has succeeded; until then the forward fields
            // are left set, so a later call can still send the media.
            if ((viewModel as ChatViewModel).isMergeSuccess) {
                val forwardMedia = (viewModel as ChatViewModel).forwardMedia
                if (forwardMedia != null) {
                    (viewModel as ChatViewModel).processForUploadMediaMessage(
                        listOf(forwardMedia),
                        (viewModel as ChatViewModel).forwardMediaType ?: MediaType.FILE,
                        null,
                        { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                            callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
                        },
                        { uploadFileId, uploaded, total, index, groupId, stickyConnectionId, connectionId ->
                            callBackUploadProgressMessage(
                                uploadFileId,
                                uploaded,
                                total,
                                index,
                                groupId,
                                stickyConnectionId,
                                connectionId
                            )
                        },
                        { progress, totalFile, indexFile, groupId, stickyConnectionId, connectionId ->
                            callBackCompressProgressMessage(
                                progress,
                                totalFile,
                                indexFile,
                                groupId,
                                stickyConnectionId,
                                connectionId
                            )
                        },
                        {}
                    )

                    (viewModel as ChatViewModel).forwardMessage = false
                    (viewModel as ChatViewModel).forwardMedia = null
                    (viewModel as ChatViewModel).forwardSelectedGroup = null
                    (viewModel as ChatViewModel).forwardMediaType = null
                }
            }
        } else {
            (viewModel as ChatViewModel).messageForward?.let {
                val attachmentForMessage = it.getServerAttachments()
                if (attachmentForMessage != null) {
                    (viewModel as ChatViewModel).messageForward?.attachment = attachmentForMessage
                }
            }

            // A missing forward message counts as type 0, so it takes the footer branch rather
            // than the direct audio send.
            val type = (viewModel as ChatViewModel).messageForward?.type ?: 0

            // Audio messages are sent directly, other types open the forwarding footer
            if (type != 3) {
                binding.viewChatFooter.showForwarding(
                    (viewModel as ChatViewModel).messageForward,
                    neGroup.members
                )
                (viewModel as ChatViewModel).forwardMessage = false
            } else {
                (viewModel as ChatViewModel).messageForward?.also {
                    (viewModel as ChatViewModel).sendForwardMessageAudio(
                        it,
                        { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                            callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
                        },
                        { uploadFileId, uploaded, total, index, groupId, stickyConnectionId, connectionId ->
                            callBackUploadProgressMessage(
                                uploadFileId,
                                uploaded,
                                total,
                                index,
                                groupId,
                                stickyConnectionId,
                                connectionId
                            )
                        }
                    )
                    (viewModel as ChatViewModel).forwardMessage = false
                }
            }
        }


    }

    private fun processSendVoiceMessage() {
        val voiceDuration = mediaRecordHelper?.recordDuration() ?: 0L
        val recordAudioFile = mediaRecordHelper?.recordFile()
        // A recording shorter than one duration unit, or one with no file, is rejected with a
        // dialog instead of being uploaded. A missing helper yields duration 0 and no file, so it
        // lands here as well.
        if (voiceDuration < 1 || recordAudioFile == null) {
            DialogUtil.show(
                requireContext(), themeHelper = themeHelperImpl,
                title = R.string.common_notification,
                message = R.string.alert_voice_file,
                positiveText = R.string.btn_text_yes
            )
        } else {
            (viewModel as ChatViewModel).processFileBeforeUpload(
                null,
                recordAudioFile,
                MediaType.AUDIO,
                voiceDuration,
                requireContext(),
                { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                    callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
                },
                {},
                {},
                {},
            )
        }
    }

    private fun retryCurrentFailMessages() {
        val list = listChatAdapter.getData.filter {
            // Status 0 marks a failed message here; only those are passed on to be retried from
            // the database, by id.
            it.neMessage?.status == 0L
        }
        (viewModel as ChatViewModel).retryMessageFromDatabase(
            list.map { it.neMessage?.id },
            requireContext(),
            {},
            { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
            },
            { uploadFileId, uploaded, total, index, groupId, stickyConnectionId, connectionId ->
                callBackUploadProgressMessage(
                    uploadFileId,
                    uploaded,
                    total,
                    index,
                    groupId,
                    stickyConnectionId,
                    connectionId
                )
            }
        )
    }

    private fun scrollToLastMessage(recyclerView: RecyclerView?) {
        recyclerView?.let {
            // itemCount is one past the last index, e.g. 10 items give position 10 while the last
            // row is 9.
            val lastMessagePosition = listChatAdapter.itemCount
            recyclerView.smoothScrollToPosition(lastMessagePosition)
        }
    }

    companion object
}
