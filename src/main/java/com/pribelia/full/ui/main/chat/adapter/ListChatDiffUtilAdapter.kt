/*
 * Binds a chat's list of NeSubMessage entries into a RecyclerView, picking one of many row layouts
 * per entry and sending row gestures back to an ItemClickListener. bindMultiType turns each entry
 * into a view-type code from its time marker, message type, status and whether its owner id equals
 * the stored user id. onCreateViewHolder builds the matching holder, and onBindViewHolder binds it
 * with a grouping position worked out from the neighbouring rows. The adapter passes itself to
 * many holders as their AbstractItemClickListener and forwards those calls to listener. The public
 * update methods find an entry by message id in getData, then either change it in place and notify
 * the row, or build a new list and hand it to display.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemChatTimeBinding
import com.pribelia.full.databinding.ItemFirstMessageBinding
import com.pribelia.full.databinding.RowForwardMessageReceiverBinding
import com.pribelia.full.databinding.RowForwardMessageSenderBinding
import com.pribelia.full.databinding.RowMessageAudioReceiverBinding
import com.pribelia.full.databinding.RowMessageAudioSenderBinding
import com.pribelia.full.databinding.RowMessageCallIncomeBinding
import com.pribelia.full.databinding.RowMessageCallOutcomeBinding
import com.pribelia.full.databinding.RowMessageFileReceiverBinding
import com.pribelia.full.databinding.RowMessageFileSenderBinding
import com.pribelia.full.databinding.RowMessageImageRecevierBinding
import com.pribelia.full.databinding.RowMessageImageSenderBinding
import com.pribelia.full.databinding.RowMessageLiveLocationReceiverBinding
import com.pribelia.full.databinding.RowMessageLiveLocationSenderBinding
import com.pribelia.full.databinding.RowMessageLocationReceiverBinding
import com.pribelia.full.databinding.RowMessageLocationSenderBinding
import com.pribelia.full.databinding.RowMessageReceiverBinding
import com.pribelia.full.databinding.RowMessageSenderBinding
import com.pribelia.full.databinding.RowMessageStickerReceiverBinding
import com.pribelia.full.databinding.RowMessageStickerSenderBinding
import com.pribelia.full.databinding.RowMessageVideoReceiverBinding
import com.pribelia.full.databinding.RowMessageVideoSenderBinding
import com.pribelia.full.databinding.RowReplyMessageReceiverBinding
import com.pribelia.full.databinding.RowReplyMessageSenderBinding
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.ui.main.chat.viewholder.MessageAudioReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageAudioSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageCallInComeViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageCallOutComeViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageFileReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageFileSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageFirstViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageForwardReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageForwardSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageImageReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageImageSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageLiveLocationReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageLiveLocationSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageLocationReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageLocationSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageReplyReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageReplySenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageStickerReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageStickerSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageTextReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageTextSenderViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageVideoReceiverViewHolder
import com.pribelia.full.ui.main.chat.viewholder.MessageVideoSenderViewHolder
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.AbstractItemClickListener
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.ui.message.NeAudio
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeRetryMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.StickerRepository
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.repository.handlefile.UploadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * groupType sets isSingle and is handed to most holders. preferencesHelperImpl supplies both
 * userID and the token given to media rows, and the DiffUtilChatCallback given to the base class
 * decides which list changes count as updates.
 */
class ListChatDiffUtilAdapter constructor(
    private val groupType: Int,
    private val groupName: String,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val groupRepository: GroupRepository,
    private val downloadRepository: DownloadRepository,
    private val uploadRepository: UploadRepository,
    private val stickerRepository: StickerRepository,
    private val dbManager: DbManager,
    private var members: List<NeUser>?,
    onload: ((loadMore: NeSubMessage, view: View?, position: Int) -> Unit)? = { _, _, _ -> },
    private val moreClick: (item: NeMessage) -> Unit = {},
    private val hideClick: (item: NeMessage) -> Unit = {},
    private val removeClick: (item: NeMessage) -> Unit = {},
    private val themeHelperImpl: ThemeHelperImpl,
    private var isPinMessage: Boolean = false,
    private val playerExoHelper: PlayerExoHelper,
    private val audioPlayer: AudioPlayer
) : BaseMultiTypeListSimpleAdapter<NeSubMessage, ViewDataBinding>(onload, DiffUtilChatCallback()), AbstractItemClickListener {
    // Every forwarding method and gesture lambda reads this through ?., so taps do nothing while
    // it is null. Text, reply and forward holders get its value once, when they are created.
    internal var listener: ItemClickListener? = null
    // Taken from the parent of the latest onCreateViewHolder call and passed to the text sender
    // and receiver binds; it stays null until the first row is created.
    private var context: Context? = null
    // True for groupType 1, 3 or 5. Receiver rows and the first-message row get it in their bind
    // calls.
    private var isSingle: Boolean = groupType == 3 || groupType == 1 || groupType == 5
    // Read once at construction. Owner ids are compared with it to tell own rows from other
    // members' rows, and for calls its string form is looked up in acceptedUins.
    private val userID: Long = preferencesHelperImpl.getUserId
    // Starts empty. setSearchContent only stores a new value, so rows show it only when they are
    // next bound.
    private var searchContent: String = ""

    // Each code from bindMultiType maps to a layout and a holder, and some codes share one: 1 and
    // 23, 4 and 24, 10, 20 and 30, 11 and 33, 14 and 34. Holders given listener get the value it
    // holds at this moment, so a listener set later does not reach them. Holders given this call
    // back through the adapter and see the current listener. An unknown code falls back to a plain
    // BaseViewHolder over the text-sender layout, which onBindViewHolder gives only the BR.item
    // variable.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        // Overwritten on every call, so it holds the context of the last parent seen.
        context = parent.context
        return when (viewType) {
            // Date header rows need no custom holder; onBindViewHolder fills txtTime itself.
            0 -> BaseViewHolder<ViewDataBinding>(inflateView(parent, R.layout.item_chat_time) as ItemChatTimeBinding)

            1, 23 -> MessageTextSenderViewHolder(
                inflateView(parent, R.layout.row_message_sender) as RowMessageSenderBinding,
                listener,
                themeHelperImpl,
                groupType,
                groupRepository,
                preferencesHelperImpl
            )

            2 -> MessageImageSenderViewHolder(
                inflateView(parent, R.layout.row_message_image_sender) as RowMessageImageSenderBinding,
                this,
                themeHelperImpl,
                groupType,
                preferencesHelperImpl
            )

            3 -> MessageAudioSenderViewHolder(
                inflateView(parent, R.layout.row_message_audio_sender) as RowMessageAudioSenderBinding,
                themeHelperImpl,
                audioPlayer,
                groupType,
                preferencesHelperImpl
            )

            4, 24 -> MessageCallOutComeViewHolder(
                inflateView(parent, R.layout.row_message_call_outcome) as RowMessageCallOutcomeBinding,
                this,
                themeHelperImpl,
                groupType,
                preferencesHelperImpl
            )

            5 -> MessageVideoSenderViewHolder(
                inflateView(parent, R.layout.row_message_video_sender) as RowMessageVideoSenderBinding,
                this,
                themeHelperImpl,
                preferencesHelperImpl.token ?: "",
                groupType,
                playerExoHelper,
                preferencesHelperImpl,
                uploadRepository
            )

            6 -> MessageReplySenderViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_reply_message_sender) as RowReplyMessageSenderBinding,
                listener,
                this,
                themeHelperImpl,
                groupType,
                groupRepository,
                preferencesHelperImpl
            )

            7 -> MessageForwardSenderViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_forward_message_sender) as RowForwardMessageSenderBinding,
                listener,
                this,
                themeHelperImpl,
                groupType,
                groupRepository,
                preferencesHelperImpl
            )

            8 -> MessageFileSenderViewHolder(
                inflateView(parent, R.layout.row_message_file_sender) as RowMessageFileSenderBinding,
                this,
                themeHelperImpl,
                groupType,
                preferencesHelperImpl
            )

            9 -> MessageStickerSenderViewHolder(
                inflateView(parent, R.layout.row_message_sticker_sender) as RowMessageStickerSenderBinding,
                themeHelperImpl,
                groupType,
                downloadRepository,
                stickerRepository,
                dbManager,
                preferencesHelperImpl,
                this
            )

            // This first-message layout serves message types 5, 6 and 7, and type 13 from either
            // side.
            10, 20, 30 -> MessageFirstViewHolder(
                inflateView(parent, R.layout.item_first_message) as ItemFirstMessageBinding,
                groupType,
                userID,
                groupRepository
            )

            11, 33 -> MessageTextReceiverViewHolder(
                inflateView(parent, R.layout.row_message_receiver) as RowMessageReceiverBinding,
                listener,
                themeHelperImpl,
                groupRepository
            )

            12 -> MessageImageReceiverViewHolder(
                inflateView(parent, R.layout.row_message_image_recevier) as RowMessageImageRecevierBinding,
                parent.context,
                downloadRepository,
                this,
                themeHelperImpl,
                groupType
            )

            13 -> MessageAudioReceiverViewHolder(
                inflateView(parent, R.layout.row_message_audio_receiver) as RowMessageAudioReceiverBinding,
                themeHelperImpl,
                audioPlayer,
                groupType
            )

            14, 34 -> MessageCallInComeViewHolder(
                inflateView(parent, R.layout.row_message_call_income) as RowMessageCallIncomeBinding,
                this,
                themeHelperImpl,
                groupType
            )

            15 -> MessageVideoReceiverViewHolder(
                inflateView(parent, R.layout.row_message_video_receiver) as RowMessageVideoReceiverBinding,
                this,
                themeHelperImpl,
                preferencesHelperImpl.token ?: "",
                groupType,
                downloadRepository,
                playerExoHelper
            )

            16 -> MessageReplyReceiverViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_reply_message_receiver) as RowReplyMessageReceiverBinding,
                listener,
                this,
                themeHelperImpl,
                groupType,
                groupRepository,
                preferencesHelperImpl
            )

            17 -> MessageForwardReceiverViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_forward_message_receiver) as RowForwardMessageReceiverBinding,
                listener,
                this,
                themeHelperImpl,
                groupRepository,
                preferencesHelperImpl
            )

            18 -> MessageFileReceiverViewHolder(
                inflateView(parent, R.layout.row_message_file_receiver) as RowMessageFileReceiverBinding,
                this,
                themeHelperImpl,
                groupType
            )

            19 -> MessageStickerReceiverViewHolder(
                inflateView(parent, R.layout.row_message_sticker_receiver) as RowMessageStickerReceiverBinding,
                themeHelperImpl,
                downloadRepository,
                stickerRepository,
                dbManager,
                this,
                preferencesHelperImpl
            )

            21 -> MessageLocationSenderViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_message_location_sender) as RowMessageLocationSenderBinding,
                this,
                groupRepository,
                themeHelperImpl,
                groupType,
                preferencesHelperImpl
            )

            22 -> MessageLiveLocationSenderViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_message_live_location_sender) as RowMessageLiveLocationSenderBinding,
                this,
                themeHelperImpl,
                groupType,
                preferencesHelperImpl
            )

            31 -> MessageLocationReceiverViewHolder(
                inflateView(parent, R.layout.row_message_location_receiver) as RowMessageLocationReceiverBinding,
                parent.context,
                this,
                themeHelperImpl,
                groupType,
                downloadRepository
            )

            32 -> MessageLiveLocationReceiverViewHolder(
                parent.context,
                inflateView(parent, R.layout.row_message_live_location_receiver) as RowMessageLiveLocationReceiverBinding,
                this,
                groupRepository,
                themeHelperImpl,
                groupType,
                downloadRepository
            )

            else -> BaseViewHolder<ViewDataBinding>(inflateView(parent, R.layout.row_message_sender) as RowMessageSenderBinding)
        }
    }

    // Sets BR.item, works out a MessagePosition for bubble grouping, then binds by view type and
    // installs long-press, pin and retry handlers. The handlers are set again on every bind, which
    // replaces the ones left from the row's previous item.
    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val binding: ViewDataBinding = (holder as BaseViewHolder<*>).binding
        // An invalid entry returns before anything is bound, including BR.item and
        // executePendingBindings.
        if (getItem(position) is NeSubMessage && (getItem(position) as NeSubMessage).isInValid()) return
        // This is null for date headers and for entries without a message. A null message yields
        // SINGLE and skips every typed branch except 0, which reads the entry itself.
        val message = (getItem(position) as? NeSubMessage)?.neMessage
        binding.setVariable(BR.item, message)
        // Headers and first-message rows (types 0, 10, 20, 30) are SINGLE. After such a row, a
        // message is TOP if the next row has the same owner, else SINGLE. After a same-owner row
        // it is MID if the next row also matches, else BOTTOM. In any other case it is TOP when
        // only the next row matches. Example: header, A, A, A, B gives the A rows TOP, MID, BOTTOM
        // and gives B SINGLE, since B has no match on either side.
        val messagePosition =
            if (null == message || getItemViewType(position) == 0 || getItemViewType(
                    position
                ) == 10 || getItemViewType(position) == 20 || getItemViewType(
                    position
                ) == 30
            ) {
                MessagePosition.SINGLE
            } else if (position - 1 > -1 && checkSpecialType(position - 1)) {
                // The checks on position ± 1 keep neighbour access inside getData. A missing
                // neighbour counts as no match, so the first row can still be TOP and the last row
                // BOTTOM.
                if (position + 1 < getData.size && checkSpecialType(position + 1)) {
                    MessagePosition.SINGLE
                } else if (position + 1 < getData.size && checkOwner(
                        message, getData[position + 1].neMessage
                    )
                ) {
                    MessagePosition.TOP
                } else {
                    MessagePosition.SINGLE
                }
            } else if (position - 1 > -1 && checkOwner(message, getData[position - 1].neMessage)) {
                if (position + 1 < getData.size && checkOwner(message, getData[position + 1].neMessage)) {
                    MessagePosition.MID
                } else {
                    MessagePosition.BOTTOM
                }
            } else if (position + 1 < getData.size && checkOwner(
                    message, getData[position + 1].neMessage
                )
            ) {
                MessagePosition.TOP
            } else {
                MessagePosition.SINGLE
            }
        // Local copy so every holder bound in this call sees one value.
        val searchContent = searchContent

        when (getItemViewType(position)) {
            // Own text row, which also serves any own message with status 3 or an unknown type.
            // Code 23 shares this holder but has no branch here.
            1 -> message?.let { item ->
                val messageTextReceiverViewHolder: MessageTextSenderViewHolder =
                    holder as MessageTextSenderViewHolder
                messageTextReceiverViewHolder.bind(
                    item,
                    messagePosition,
                    members,
                    context,
                    isPinMessage,
                    searchContent
                )
                // The long press tags the view, then opens the menu only for statuses other than 0
                // and -1. Returning true consumes the event, so no click follows it.
                messageTextReceiverViewHolder._binding.txtTitle.setOnLongClickListener { view ->
                    view.tag = "Long_Click"
                    if (item.status != 0L && item.status != -1L) {
                        listener?.onLongItemClick(item)
                    }
                    true
                }
                // layoutPosition is read when the button is tapped, not when the row is bound, so
                // it reflects later moves of the row.
                messageTextReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener {
                    listener?.movePinMessage(
                        item, messageTextReceiverViewHolder.layoutPosition
                    )
                }
                // The send-status icon also works as a retry button; retryMessage acts on a tap
                // only while status is -1.
                val imgSend: AppCompatImageView =
                    messageTextReceiverViewHolder._binding.imgSend
                retryMessage(imgSend, item)
            }

            // Timestamps longer than 10 digits are cut to their first 10, and every value is
            // multiplied by 1000 before formatting. For example, 1234567890123 becomes 1234567890
            // and then 1234567890000, while 1234567890 also becomes 1234567890000. A prefix that
            // does not parse becomes 0.
            0 -> getItem(position)?.let { item ->
                (item as NeSubMessage).neTime?.let { time ->
                    (binding as ItemChatTimeBinding).let {
                        it.txtTime.text = DateTimeUtils.ParseDateTimeToString.parse(
                            (if (time.toString().length > 10) time.toString()
                                .substring(
                                    0, 10
                                ).toLongOrNull() ?: 0L else time) * 1000,
                            "EEEE, dd/MM/yyyy HH:mm"
                        )
                    }
                }
            }

            // Attachment type "1" binds from call, with false first and, third, whether the own id
            // string is in acceptedUins. Any other type binds from callGroup, with true first and,
            // third, whether stoppedAt parses to a number above 0. In both cases mediaType 1 sets
            // the second argument, and the trailing lambda reports an avatar tap for the owner.
            14, 34 -> message?.let { item ->
                (holder as MessageCallInComeViewHolder).let { viewHolderCallIncome ->
                    if (item.attachment?.type == "1") {
                        val dataCall = item.attachment?.call
                        viewHolderCallIncome.bind(
                            false,
                            dataCall?.mediaType == 1,
                            dataCall?.acceptedUins?.contains(userID.toString()) == true,
                            item,
                            messagePosition,
                            isPinMessage
                        ) {
                            listener?.onAvatarClicked(item.owner)
                        }
                    } else {
                        val dataCall = item.attachment?.callGroup
                        viewHolderCallIncome.bind(
                            true,
                            dataCall?.mediaType == 1,
                            (dataCall?.stoppedAt?.toLongOrNull() ?: -1L) > 0,
                            item,
                            messagePosition,
                            isPinMessage
                        ) { listener?.onAvatarClicked(item.owner) }
                    }
                    // A tap anywhere on the container opens the message through onItemClick.
                    viewHolderCallIncome._binding.ctlContainer.setOnClickListener {
                        listener?.onItemClick(item)
                    }
                }
            }

            // isPhone holds only when acceptedUins has exactly one entry and that entry is the own
            // id, and the third argument is its negation. [own id] gives false, while [own id,
            // other id], an empty list or a null list gives true. Group calls use the same
            // stoppedAt test as incoming calls.
            4, 24 -> message?.let { item ->
                (holder as MessageCallOutComeViewHolder).let { viewHolderCallOutcome ->
                    if (item.attachment?.type == "1") {
                        val dataCall = item.attachment?.call
                        val isPhone =
                            dataCall?.acceptedUins?.size == 1 && dataCall.acceptedUins?.contains(
                                userID.toString()
                            ) == true
                        viewHolderCallOutcome.bind(
                            false,
                            dataCall?.mediaType == 1,
                            !isPhone,
                            item,
                            messagePosition,
                            isPinMessage
                        )
                    } else {
                        val dataCall = item.attachment?.callGroup
                        viewHolderCallOutcome.bind(
                            true,
                            dataCall?.mediaType == 1,
                            (dataCall?.stoppedAt?.toLongOrNull() ?: -1L) > 0,
                            item,
                            messagePosition,
                            isPinMessage
                        )
                    }
                    viewHolderCallOutcome._binding.ctlContainer.setOnClickListener {
                        listener?.onItemClick(
                            item
                        )
                    }
                }
            }

            // The long press on this receiver row has no status check, so any status reaches
            // onLongItemClick and from there the listener.
            11 -> message?.let { item ->
                (holder as MessageTextReceiverViewHolder).let { messageTextReceiverViewHolder ->
                    messageTextReceiverViewHolder.bind(
                        item,
                        messagePosition,
                        members,
                        { listener?.onAvatarClicked(item.owner) },
                        isSingle = isSingle,
                        context,
                        isPinMessage,
                        searchContent
                    )
                    messageTextReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageTextReceiverViewHolder.layoutPosition
                        )
                    }
                    messageTextReceiverViewHolder._binding.txtTitle.setOnLongClickListener { view ->
                        view.tag = "Long_Click"
                        onLongItemClick(item)
                        true
                    }
                }
            }

            // as? casts here let a holder of another class skip the branch without error. The
            // plain as casts in the call, sticker, reply and forward branches throw instead.
            2 -> message?.let { item ->
                (holder as? MessageImageSenderViewHolder)?.let { messageImageReceiverViewHolder ->
                    messageImageReceiverViewHolder.bind(item, messagePosition, isPinMessage)
                    listener?.let {
                        // The holder gets the listener for its own long-click handling before
                        // ivPhoto's guarded long press is set below.
                        messageImageReceiverViewHolder.setItemLongClickAction(
                            it
                        )
                    }
                    messageImageReceiverViewHolder._binding.ivPhoto.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageImageReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, messageImageReceiverViewHolder.layoutPosition) }
                    val imgSend: AppCompatImageView =
                        messageImageReceiverViewHolder._binding.imgSend
                    retryMessage(imgSend, item)
                }
            }

            // members falls back to an empty list for this holder, as it does for the video, reply
            // and location receivers.
            12 -> message?.let { item ->
                (holder as? MessageImageReceiverViewHolder)?.let { messageImageReceiverViewHolder ->
                    messageImageReceiverViewHolder.bind(
                        item,
                        members ?: ArrayList(),
                        messagePosition,
                        isSingle,
                        isPinMessage
                    ) { listener?.onAvatarClicked(item.owner) }
                    listener?.let {
                        messageImageReceiverViewHolder.setItemLongClickAction(
                            it
                        )
                    }
                    messageImageReceiverViewHolder._binding.ivPhoto.setOnLongClickListener {
                        onLongItemClick(item)
                        true
                    }
                    messageImageReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageImageReceiverViewHolder.layoutPosition
                        )
                    }
                }
            }

            // Unlike the other own rows, this long press has no status check, so sending and
            // failed audio messages also reach onLongItemClick.
            3 -> message?.let { item ->
                (holder as? MessageAudioSenderViewHolder)?.let { messageAudioReceiverViewHolder ->
                    messageAudioReceiverViewHolder.bind(
                        item,
                        messagePosition,
                        preferencesHelperImpl.token ?: "",
                        isPinMessage
                    )
                    messageAudioReceiverViewHolder._binding.ctlContainer.setOnLongClickListener {
                        onLongItemClick(item)
                        true
                    }
                    messageAudioReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, messageAudioReceiverViewHolder.layoutPosition) }
                    val imgSend: AppCompatImageView =
                        messageAudioReceiverViewHolder._binding.imgSend
                    retryMessage(imgSend, item)
                }
            }

            // This holder receives downloadRepository and the token at bind time rather than at
            // construction.
            13 -> message?.let { item ->
                (holder as? MessageAudioReceiverViewHolder)?.let { messageAudioReceiverViewHolder ->
                    messageAudioReceiverViewHolder.bind(
                        item, preferencesHelperImpl.token ?: "", messagePosition,
                        isSingle,
                        downloadRepository,
                        { listener?.onAvatarClicked(item.owner) },
                        isPinMessage
                    )
                    messageAudioReceiverViewHolder._binding.ctlContainer.setOnLongClickListener {
                        onLongItemClick(item)
                        true
                    }
                    messageAudioReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, messageAudioReceiverViewHolder.layoutPosition) }
                }
            }

            // No long-press, pin or retry handlers are set here for own stickers; the holder got
            // this adapter at construction.
            9 -> message?.let { item ->
                (holder as MessageStickerSenderViewHolder).bind(
                    item,
                    messagePosition,
                    isPinMessage
                )
            }

            // The pin tap reads layoutPosition from the same holder at tap time.
            19 -> message?.let { item ->
                (holder as MessageStickerReceiverViewHolder).bind(
                    item,
                    messagePosition,
                    { listener?.onAvatarClicked(item.owner) },
                    isSingle,
                    isPinMessage
                )
                (holder as MessageStickerReceiverViewHolder)._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, (holder as MessageStickerReceiverViewHolder).layoutPosition) }
            }

            // videoPlayer and ivThumbnail carry the same long press, and both apply the own-row
            // status check.
            5 -> message?.let { item ->
                (holder as? MessageVideoSenderViewHolder)?.let { messageVideoSenderViewHolder ->
                    messageVideoSenderViewHolder.bind(
                        item,
                        messagePosition,
                        isPinMessage
                    )
                    messageVideoSenderViewHolder._binding.videoPlayer.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageVideoSenderViewHolder._binding.ivThumbnail.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageVideoSenderViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageVideoSenderViewHolder.layoutPosition
                        )
                    }
                    val imgSend: AppCompatImageView =
                        messageVideoSenderViewHolder._binding.imgSend
                    retryMessage(imgSend, item)
                }
            }

            // Unlike most receiver rows, this one applies the own-row status check to its long
            // presses, as the file receiver row below does.
            15 -> message?.let { item ->
                (holder as? MessageVideoReceiverViewHolder)?.let { messageVideoSenderViewHolder ->
                    messageVideoSenderViewHolder.bind(
                        item,
                        messagePosition,
                        members ?: ArrayList(),
                        isSingle,
                        isPinMessage
                    ) { listener?.onAvatarClicked(item.owner) }
                    messageVideoSenderViewHolder._binding.videoPlayer.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageVideoSenderViewHolder._binding.ivThumbnail.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageVideoSenderViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageVideoSenderViewHolder.layoutPosition
                        )
                    }
                }
            }

            // searchContent is passed to reply and forward rows as well as to text rows.
            6 -> message?.let { item ->
                (holder as MessageReplySenderViewHolder).let { messageReplySenderViewHolder ->
                    messageReplySenderViewHolder.bind(
                        item, messagePosition, members, isPinMessage, searchContent
                    )
                    messageReplySenderViewHolder._binding.textReply.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageReplySenderViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageReplySenderViewHolder.layoutPosition
                        )
                    }
                    val imgSend: AppCompatImageView =
                        messageReplySenderViewHolder._binding.imgSend
                    retryMessage(imgSend, item)
                }
            }

            // This receiver row's long press reaches onLongItemClick with no status check.
            16 -> message?.let { item ->
                (holder as MessageReplyReceiverViewHolder).bind(
                    item,
                    messagePosition,
                    members ?: ArrayList(),
                    isSingle,
                    isPinMessage,
                    { listener?.onAvatarClicked(item.owner) },
                    searchContent
                )
                (holder as MessageReplyReceiverViewHolder)._binding.textReply.setOnLongClickListener {
                    onLongItemClick(item)
                    true
                }
                (holder as MessageReplyReceiverViewHolder)._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, (holder as MessageReplyReceiverViewHolder).layoutPosition) }
            }

            // Forward rows get no pin handler. The sender row still has the status-checked long
            // press and the retry icon.
            7 -> message?.let { item ->
                (holder as MessageForwardSenderViewHolder).bind(
                    item,
                    messagePosition,
                    members,
                    isPinMessage,
                    searchContent
                )
                (holder as MessageForwardSenderViewHolder)._binding.textReply.setOnLongClickListener {
                    if (item.status != 0L && item.status != -1L) {
                        listener?.onLongItemClick(item)
                    }
                    true
                }
                val imgSend: AppCompatImageView =
                    (holder as MessageForwardSenderViewHolder)._binding.imgSend
                retryMessage(imgSend, item)
            }

            // groupType is passed at bind time here, unlike the other receiver binds, which got it
            // at construction or not at all.
            17 -> message?.let { item ->
                (holder as MessageForwardReceiverViewHolder).bind(
                    item,
                    messagePosition,
                    members,
                    groupType,
                    isSingle,
                    isPinMessage,
                    { listener?.onAvatarClicked(item.owner) },
                    searchContent
                )
                (holder as MessageForwardReceiverViewHolder)._binding.textReply.setOnLongClickListener {
                    onLongItemClick(item)
                    true
                }
            }

            // Same long-press, pin and retry wiring as the other own media rows, on ivPhoto.
            21 -> message?.let { item ->
                (holder as? MessageLocationSenderViewHolder)?.let { messageLocationSenderViewHolder ->
                    messageLocationSenderViewHolder.bind(
                        item,
                        messagePosition,
                        isPinMessage
                    )
                    messageLocationSenderViewHolder._binding.ivPhoto.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageLocationSenderViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageLocationSenderViewHolder.layoutPosition
                        )
                    }
                    val imgSend: AppCompatImageView =
                        messageLocationSenderViewHolder._binding.imgSend
                    retryMessage(imgSend, item)
                }
            }

            // The receiver location row's long press has no status check.
            31 -> message?.let { item ->
                (holder as? MessageLocationReceiverViewHolder)?.let { messageLocationReceiverViewHolder ->
                    messageLocationReceiverViewHolder.bind(
                        item,
                        members ?: ArrayList(),
                        messagePosition,
                        isSingle,
                        isPinMessage,
                        { listener?.onAvatarClicked(item.owner) })
                    messageLocationReceiverViewHolder._binding.ivPhoto.setOnLongClickListener {
                        onLongItemClick(item)
                        true
                    }
                    messageLocationReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, messageLocationReceiverViewHolder.layoutPosition) }
                }
            }

            // The long press sits on the document container, with the own-row status check.
            8 -> message?.let { item ->
                (holder as? MessageFileSenderViewHolder)?.let { messageFileSenderViewHolder ->
                    messageFileSenderViewHolder.bind(item, messagePosition, isPinMessage)
                    messageFileSenderViewHolder._binding.rlDocumentContainer.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageFileSenderViewHolder._binding.imgSortPinMessage.setOnClickListener { listener?.movePinMessage(item, messageFileSenderViewHolder.layoutPosition) }
                    val imgSend: AppCompatImageView =
                        messageFileSenderViewHolder._binding.imgSend
                    retryMessage(imgSend, item)
                }
            }

            // The status check applies even though the row belongs to another member.
            18 -> message?.let { item ->
                (holder as? MessageFileReceiverViewHolder)?.let { messageFileReceiverViewHolder ->
                    messageFileReceiverViewHolder.bind(
                        item,
                        messagePosition,
                        members,
                        isSingle,
                        isPinMessage,
                    ) { listener?.onAvatarClicked(item.owner) }
                    messageFileReceiverViewHolder._binding.rlDocumentContainer.setOnLongClickListener {
                        if (item.status != 0L && item.status != -1L) {
                            listener?.onLongItemClick(item)
                        }
                        true
                    }
                    messageFileReceiverViewHolder._binding.imgSortPinMessage.setOnClickListener {
                        listener?.movePinMessage(
                            item, messageFileReceiverViewHolder.layoutPosition
                        )
                    }
                }
            }

            //live location-------------------------------
            22 -> {
                // The holder cast runs before the message check, so with a null message the row
                // keeps only BR.item.
                val itemLiveLocation = (holder as? MessageLiveLocationSenderViewHolder)
                message?.let { item ->
                    itemLiveLocation?.let {
                        it.bind(item, messagePosition, isPinMessage)
                        // ivPhoto and rlLocationInfo share the guarded long press.
                        it._binding.ivPhoto.setOnLongClickListener {
                            if (item.status != 0L && item.status != -1L) {
                                listener?.onLongItemClick(item)
                            }
                            true
                        }
                        it._binding.rlLocationInfo.setOnLongClickListener {
                            if (item.status != 0L && item.status != -1L) {
                                listener?.onLongItemClick(item)
                            }
                            true
                        }
                        it._binding.imgSortPinMessage.setOnClickListener {
                            // Passes the position given to this bind call rather than
                            // layoutPosition, so the value is fixed until the row is bound again.
                            listener?.movePinMessage(
                                item, position
                            )
                        }
                        val imgSend: AppCompatImageView = it._binding.imgSend
                        retryMessage(imgSend, item)
                    }

                }
            }

            // The receiver live-location row uses the same wiring as the sender row, with the
            // status check, and has no retry icon.
            32 -> {
                val itemLiveLocation = (holder as? MessageLiveLocationReceiverViewHolder)
                message?.let { item ->
                    itemLiveLocation?.let {
                        it.bind(item, messagePosition, isPinMessage) {
                            listener?.onAvatarClicked(item.owner)
                        }
                        it._binding.ivPhoto.setOnLongClickListener {
                            if (item.status != 0L && item.status != -1L) {
                                listener?.onLongItemClick(item)
                            }
                            true
                        }
                        it._binding.rlLocationInfo.setOnLongClickListener {
                            if (item.status != 0L && item.status != -1L) {
                                listener?.onLongItemClick(item)
                            }
                            true
                        }
                        it._binding.imgSortPinMessage.setOnClickListener {
                            listener?.movePinMessage(item, position)
                        }
                    }
                }
            }

            // The first-message row takes isSingle and members as well as the message.
            10, 20, 30 -> message?.let { item ->
                (holder as MessageFirstViewHolder).bind(item, isSingle, members)
            }
        }

        // Forces pending data-binding work, BR.item included, to run now, so the row shows its
        // values before it is drawn.
        binding.executePendingBindings()
    }

    // Own messages map to 1..9 and 21..24, other members' to 11..19 and 31..34;
    // 0 is a date header and 10, 20, 30 are shown with the first-message row.
    override fun bindMultiType(position: Int): Int {
        // Checks run in order: a non-null neTime wins, then message types 5, 6 and 7, then
        // ownership. Status 3 overrides the type on both sides and picks the plain text row.
        // Examples: an own type-12 message gives 8, the same from another member gives 18, and an
        // unknown type gives 1 or 11. A message whose owner is null counts as another member's.
        return if (getItem(position) is NeSubMessage) {
            when {
                (getItem(position) as NeSubMessage).neTime != null -> 0
                (getItem(position) as NeSubMessage).neMessage?.type == 5 -> 10
                (getItem(position) as NeSubMessage).neMessage?.type == 6 -> 20
                (getItem(position) as NeSubMessage).neMessage?.type == 7 -> 30
                (getItem(position) as NeSubMessage).neMessage?.owner?.id == userID -> {
                    when {
                        (getItem(position) as NeSubMessage).neMessage?.status == 3L -> 1
                        else -> {
                            when ((getItem(position) as NeSubMessage).neMessage?.type) {
                                0 -> 1
                                2 -> 2
                                3 -> 3
                                1 -> 4
                                4 -> 5
                                8 -> 6
                                9 -> 7
                                12 -> 8
                                10 -> 9
                                14 -> 21
                                15 -> 22
                                16 -> 24
                                // Type 13 goes to the first-message row from either side.
                                13 -> 10
                                else -> {
                                    1
                                }
                            }
                        }
                    }

                }

                else -> {
                    when {
                        (getItem(position) as NeSubMessage).neMessage?.status == 3L -> 11
                        else -> {
                            when ((getItem(position) as NeSubMessage).neMessage?.type) {
                                0 -> 11
                                2 -> 12
                                3 -> 13
                                1 -> 14
                                4 -> 15
                                8 -> 16
                                9 -> 17
                                12 -> 18
                                10 -> 19
                                14 -> 31
                                15 -> 32
                                16 -> 34
                                13 -> 10
                                else -> {
                                    11
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Any other kind of item gets the own text-row code.
            1
        }
    }

    // These AbstractItemClickListener overrides let holders given this report events. Each one
    // forwards to listener and does nothing while listener is null.
    override fun onCallClicked(message: NeMessage?, isAudio: Boolean) {
        listener?.onCallVoiceOrVideo(message, isAudio)
    }

    override fun onLongItemClick(neMessage: NeMessage) {
        listener?.onLongItemClick(neMessage)
    }

    override fun onLocationClick(location: NeLocation?, neMessage: NeMessage) {
        listener?.onLocationClick(location, neMessage)
    }

    override fun onStickerClick(neMessage: NeMessage) {
        listener?.onStickerClick(neMessage)
    }

    override fun onDocumentAction(
        action: String?, docItem: NeDocument, loadStatus: Int, isOwnerDocument: Boolean
    ) {
        listener?.onDocumentAction(action, docItem, loadStatus, isOwnerDocument)
    }

    override fun onViewVideo(
        neVideo: NeVideo, loadStatus: Int, isOwnerVideo: Boolean
    ) {
        // listener receives loadStatus first, and as the message it receives the entry at index
        // loadStatus in the list, or null when that entry has no message.
        listener?.onViewVideo(loadStatus, neVideo, isOwnerVideo, (getItem(loadStatus) as NeSubMessage?)?.neMessage)
    }

    override fun onAudioClick(
        action: String?,
        idMessage: String?,
        audio: NeAudio,
        loadStatus: Int
    ) {
        // With a null idMessage, the first entry without a message id matches, because
        // String?.equals treats two nulls as equal.
        var newsfeed = getData.find { it.neMessage?.id.equals(idMessage) }
        newsfeed?.let { messageControl ->
            val position = getData.indexOf(messageControl)
            // A match at index 0, or no match at all, causes no scroll.
            if (position > 0) {
                listener?.onScrollToPosition(position)
            }
        }
    }

    override fun onReplyClicked(messageId: String) {
        Logger.d("2203 - onReplyClicked - messageId = ${messageId}")
        // Same lookup as onAudioClick but with ==. It scrolls only when the replied-to message is
        // loaded and is not at index 0.
        val message = getData.find { it.neMessage?.id == messageId }
        message?.let { item ->
            Logger.d("2203 - onReplyClicked - message find = ${item}")
            val indexOf = getData.indexOf(item)
            Logger.d("2203 - onReplyClicked - indexOf = ${indexOf}")
            if (indexOf > 0) {
                listener?.onScrollToPosition(indexOf)
            }
        }
    }

    // Urls that are given pass straight to the listener. With none given, the urls come from the
    // first non-empty source in this order: server attachments, local attachment, forwarded
    // message, replied message. Null urls are dropped, and an unknown id or a message with no
    // images sends an empty list.
    override fun onDisplayImage(
        imageUrls: List<String>,
        loadStatus: Int,
        mediaType: Boolean,
        idMessage: String?,
        createId: Long,
        anonystreamId: Long,
        token: String?
    ) {
        // Without given urls, collect them from the message itself.
        if (imageUrls.isEmpty()) {
            val message = getData.find { item -> item.neMessage?.id == idMessage }
            val paths: List<String>? =
                if (message?.neMessage?.serverAttachments?.images?.isNotEmpty() == true)
                    message.neMessage?.serverAttachments?.images?.mapNotNull { it.url }
                else if (message?.neMessage?.attachment?.images?.isNotEmpty() == true) {
                    message.neMessage?.attachment?.images?.mapNotNull { it.url }
                } else if (message?.neMessage?.attachment?.forwardMessage?.attachment?.images?.isNotEmpty() == true) {
                    message.neMessage?.attachment?.forwardMessage?.attachment?.images?.mapNotNull { it.url }
                } else if (message?.neMessage?.attachment?.replyMessage?.attachment?.images?.isNotEmpty() == true) {
                    message.neMessage?.attachment?.replyMessage?.attachment?.images?.mapNotNull { it.url }
                } else {
                    emptyList()
                }
            listener?.onDisplayImage(
                loadStatus, paths, idMessage, mediaType, createId, anonystreamId, token
            )
        } else {
            listener?.onDisplayImage(
                loadStatus, imageUrls, idMessage, mediaType, createId, anonystreamId, token
            )
        }

    }

    // Marks the matching message as failed (status -1), which enables its retry icon and blocks
    // the own-row long press, then rebinds the row. The status is written at once on the calling
    // thread, and notifyItemChanged is launched on the main dispatcher with the entry as payload.
    fun createMessageFail(idNewMessage: String?) {
        // Searches from the front and considers only entries that are messages.
        var indexMess = getData.indexOfFirst {
            it.isMessage() && it.neMessage?.id == idNewMessage
        }
        if (indexMess > -1) {
            getData[indexMess].neMessage?.status = -1L
            val entry = getData[indexMess]
            CoroutineScope(Dispatchers.Main).launch {
                notifyItemChanged(indexMess, entry)
            }
        }

    }

    // Swaps a temporary message for the server's copy. The audio player's id moves to the new id
    // first; then, on the main thread, the entry found by the old id takes the new id and the new
    // status, or 0 when the new status is missing.
    fun createMessageSuccess(
        idNewMessage: String?, newMess: NeMessage?, lifecycleScope: LifecycleCoroutineScope
    ) {
        // Ids are compared as numbers. If the temporary id does not parse and the player holds no
        // id, both sides are null, so the player still takes the new id.
        if (audioPlayer.messageId == idNewMessage?.toLongOrNull()) {
            audioPlayer.messageId = newMess?.id?.toLongOrNull()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The index is looked up inside the coroutine, so it reflects the list at the time the
            // coroutine runs.
            var indexMess = getData.indexOfFirst {
                it.isMessage() && it.neMessage?.id == idNewMessage
            }
            if (indexMess > -1) {
                val entry = getData[indexMess]
                // The id changes before the delay below, so a search by the old temporary id
                // during those 500 ms no longer finds this entry.
                entry.neMessage?.id = newMess?.id
                entry.neMessage?.status = newMess?.status ?: 0L
                when (newMess?.type) {
                    // Media messages get the server attachments after a short delay.
                    2, 3, 4, 14, 15, 6 -> {
                        // The coroutine suspends here without blocking the main thread, and the
                        // row is notified only after the attachments are set.
                        delay(500L)
                        entry.neMessage?.attachment = newMess?.attachment
                        entry.neMessage?.serverAttachments = newMess?.serverAttachments
                    }

                    else -> {

                    }
                }
                Logger.d("Entry = $entry")

                // The entry is the payload. The row above is also rebound, which recomputes its
                // MessagePosition from its current neighbours.
                notifyItemChanged(indexMess, entry)
                if (indexMess - 1 >= 0) {
                    notifyItemChanged(indexMess - 1)
                }
            }
        }
    }

    // Removes the last entry whose message id matches and hands the changed copy to display. No
    // match changes nothing, and an empty list returns early.
    fun deleteMessage(idMessage: String?) {
        if (getData.isEmpty()) return
        val index =
            getData.indexOfLast { it.isMessage() && it.neMessage?.id == idMessage }
        if (index != -1) {
            val list = getData.toMutableList()
            list.removeAt(index)
            display(list)
        }
    }

    // Removes the entry found by messageTempId and appends neRetryMessage.neSubMessages at the end
    // of the list, not at the removed index. When that list is null, display is not called and the
    // removal goes nowhere.
    fun updateRetryMessage(neRetryMessage: NeRetryMessage) {
        if (getData.isEmpty()) return
        val index =
            getData.indexOfLast { it.isMessage() && it.neMessage?.id == neRetryMessage.messageTempId }
        if (index != -1) {
            val list = getData.toMutableList()
            list.removeAt(index)
            neRetryMessage.neSubMessages?.let {
                list.addAll(it)
                display(list)
            }
        }
    }

    // Item identity ignores ids. Any two message entries count as the same item, as do any two
    // non-message entries, so DiffUtil can pair one message with a different one and report the
    // pair as a change.
    private class DiffUtilChatCallback : DiffUtil.ItemCallback<NeSubMessage>() {
        override fun areItemsTheSame(oldItem: NeSubMessage, newItem: NeSubMessage): Boolean {
            val oldMessage = oldItem
            val newMessage = newItem
            return oldMessage.isMessage() && newMessage.isMessage() || !oldMessage.isMessage() && !newMessage.isMessage()
        }

        override fun areContentsTheSame(oldItem: NeSubMessage, newItem: NeSubMessage): Boolean {
            val oldMessage = oldItem
            val newMessage = newItem

            if ((oldMessage.neTime != null) && (newMessage.neTime != null) && (oldMessage.neMessage?.attachment?.images != newMessage.neMessage?.attachment?.images)) return true

            // Two messages have the same content when createAt, status and attachment all match.
            // Other fields are not compared, so a change elsewhere does not rebind the row.
            if (oldMessage.isMessage() && newMessage.isMessage() && oldMessage.neMessage?.createAt == newMessage.neMessage?.createAt && oldMessage.neMessage?.status == newMessage.neMessage?.status && oldMessage.neMessage?.attachment == newMessage.neMessage?.attachment) {
                return true
            }
            // Every other pair is reported as changed, including a message paired with a
            // non-message.
            return false
        }
    }

    // True for the header and first-message view types; onBindViewHolder treats these rows as
    // breaks in grouping.
    private fun checkSpecialType(positionPreTop: Int): Boolean {
        return getItemViewType(positionPreTop) == 0 || getItemViewType(
            positionPreTop
        ) == 10 || getItemViewType(positionPreTop) == 20 || getItemViewType(positionPreTop) == 30
    }

    // Compares owner ids only. Two messages without owners compare equal, because null == null.
    private fun checkOwner(
        itemOwner: NeMessage,
        otherMessage: NeMessage?,
    ): Boolean = itemOwner.owner?.id == otherMessage?.owner?.id

    // Debounced tap on the status icon. Only a failed message (status -1) asks the listener to
    // resend; taps at any other status do nothing.
    private fun retryMessage(view: AppCompatImageView, neMessage: NeMessage) {
        view.clickDebounce {
            if (neMessage.status == -1L) {
                listener?.onRetryMessage(neMessage)
            }
        }
    }

    // Updates the upload progress text of an image (type 2) or video (type 4) message found by its
    // old id, then notifies the row on the main thread. A currentProgressBytes of -1 marks the end
    // of one upload and clears the progress text. For images, status then becomes 1 only once
    // every image lacks progress text, otherwise 0; for videos it becomes 1 at once. Other types
    // are left as they are but still notified.
    fun updateMessageUploadProgress(
        oldMessageId: String?,
        currentProgressBytes: Long,
        totalProgressBytes: Long,
        imagePosition: Int?,
        compressId: String?,
        uploadId: String?,
        mergeId: String?,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        var indexMess = getData.indexOfFirst {
            it.isMessage() && it.neMessage?.id == oldMessageId
        }
        if (indexMess > -1) {
            getData[indexMess].let { subMessage ->
                if (subMessage.neMessage?.type == 2) {
                    // A null imagePosition leaves image messages untouched; a non-null one must be
                    // a valid index into the images list.
                    imagePosition?.let {
                        val images = subMessage.neMessage?.attachment?.images
                        if (currentProgressBytes == -1L) {
                            images?.get(imagePosition)?.progress = null
                            // Example with three images: when image 0 ends while images 1 and 2
                            // still show progress, status stays 0. When the last one clears, all
                            // are null and status becomes 1. Images that never got progress text
                            // count as finished.
                            if (images?.all { image -> image.progress == null } == true) {
                                subMessage.neMessage?.status = 1L
                            } else {
                                subMessage.neMessage?.status = 0L
                            }
                        } else {
                            images?.get(imagePosition)?.progress =
                                "${ConvertUtil.convertSize(currentProgressBytes)} / ${
                                    ConvertUtil.convertSize(
                                        totalProgressBytes
                                    )
                                }"
                            // Any ongoing update sets status 0, so the row counts as sending again
                            // even after an earlier image finished.
                            subMessage.neMessage?.status = 0L
                        }
                    }
                } else if (subMessage.neMessage?.type == 4) {
                    val video = subMessage.neMessage?.attachment?.video
                    // Only non-null ids overwrite the stored ones, so a call that leaves an id out
                    // keeps the earlier value.
                    if (compressId != null) {
                        video?.compressId = compressId
                    }
                    if (uploadId != null) {
                        video?.uploadId = uploadId
                    }
                    if (mergeId != null) {
                        video?.mergeId = mergeId
                    }
                    if (currentProgressBytes == -1L) {
                        video?.progress = null
                        subMessage.neMessage?.status = 1L
                    } else {
                        video?.progress =
                            "${ConvertUtil.convertSize(currentProgressBytes)} / ${
                                ConvertUtil.convertSize(
                                    totalProgressBytes
                                )
                            }"
                        subMessage.neMessage?.status = 0L
                    }
                }
                val entry = subMessage
                // indexMess and entry are captured now; the notify runs later on the main thread,
                // against whatever row sits at that index then.
                lifecycleScope.launch(Dispatchers.Main) {
                    notifyItemChanged(indexMess, entry)
                }
            }
        }
    }

    // Works like the upload method, but for compression. For images, percent -1 sets compress to
    // false without touching status, and any other value sets it to true with status 0. For
    // videos, -1 clears compress and any other value stores the percent as text, both with status
    // 0.
    fun updateMessageCompressProgress(
        oldMessageId: String?,
        percent: Int,
        imagePosition: Int?,
        compressId: String?,
        uploadId: String?,
        mergeId: String?,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        var indexMess = getData.indexOfFirst {
            it.isMessage() && it.neMessage?.id == oldMessageId
        }
        if (indexMess > -1) {
            getData[indexMess].let { subMessage ->
                if (subMessage.neMessage?.type == 2) {
                    imagePosition?.let {
                        val images = subMessage.neMessage?.attachment?.images
                        if (percent == -1) {
                            images?.get(imagePosition)?.compress = false
                        } else {
                            images?.get(imagePosition)?.compress = true
                            subMessage.neMessage?.status = 0L
                        }
                    }
                } else if (subMessage.neMessage?.type == 4) {
                    val video = subMessage.neMessage?.attachment?.video
                    if (compressId != null) {
                        video?.compressId = compressId
                    }
                    if (uploadId != null) {
                        video?.uploadId = uploadId
                    }
                    if (mergeId != null) {
                        video?.mergeId = mergeId
                    }
                    if (percent == -1) {
                        video?.compress = null
                        subMessage.neMessage?.status = 0L
                    } else {
                        video?.compress = percent.toString()
                        subMessage.neMessage?.status = 0L
                    }
                }
                val entry = subMessage
                lifecycleScope.launch(Dispatchers.Main) {
                    notifyItemChanged(indexMess, entry)
                }
            }
        }
    }

    // Adds messages whose id is not yet in the list and skips entries without a message. With
    // isScrollBottom each one is appended; otherwise each is inserted at index 0, so the batch
    // ends up reversed: [a, b] added to [x] gives [b, a, x]. display runs only if something was
    // added.
    fun addNewMessage(neMessages: List<NeSubMessage>, isScrollBottom: Boolean) {
        val oldList = getData.toMutableList()
        // Ids are taken before anything is added, so two new entries with the same id are both
        // added. A new message with a null id is skipped whenever an existing entry has no message
        // id.
        val mapGroupIdOldList = oldList.map { it.neMessage?.id }
        var hasChanged = false
        neMessages.forEach { message ->
            if (message.neMessage != null) {
                if (!mapGroupIdOldList.contains(message.neMessage?.id)) {
                    hasChanged = true
                    if (isScrollBottom) {
                        oldList.add(message)
                    } else {
                        oldList.add(0, message)
                    }
                }
            }
        }
        if (hasChanged) {
            display(oldList)
        }
    }

    // Call this before rows are created, because text, reply and forward holders keep the value
    // they were given at creation.
    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun getSearchContent(): String {
        return searchContent
    }

    // Rows already bound keep the old value until they are bound again.
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    // Bodies called by the extracted listener classes beside this file (CallRowClickListener, *PinClick,
    // *LongClick and the numbered ListChatDiffUtilAdapter*Listener* / *SyntheticLambda* ones). They do
    // what the matching lambdas in onBindViewHolder do.
    companion object {
        // Call rows: a tap on the container opens the message.
        fun onMessageClick(adapter: ListChatDiffUtilAdapter, message: NeMessage) {
            adapter.listener?.onItemClick(message)
        }

        // Live-location rows move the pin with the position taken at bind time.
        fun onPositionClick1(adapter: ListChatDiffUtilAdapter, message: NeMessage, position: Int) {
            adapter.listener?.movePinMessage(message, position)
        }

        fun onPositionClick2(adapter: ListChatDiffUtilAdapter, message: NeMessage, position: Int) {
            adapter.listener?.movePinMessage(message, position)
        }

        // The other rows read the holder's layoutPosition when the pin button is tapped.
        private fun movePin(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: RecyclerView.ViewHolder) {
            adapter.listener?.movePinMessage(message, holder.layoutPosition)
        }

        fun onReplySenderClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageReplySenderViewHolder) =
            movePin(adapter, message, holder)

        fun onStickerReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageStickerReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onTextReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageTextReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onTextSenderClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageTextSenderViewHolder) =
            movePin(adapter, message, holder)

        fun onVideoReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageVideoReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onVideoSenderClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageVideoSenderViewHolder) =
            movePin(adapter, message, holder)

        fun onAudioReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageAudioReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onAudioSenderClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageAudioSenderViewHolder) =
            movePin(adapter, message, holder)

        fun onFileReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageFileReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onFileSenderClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageFileSenderViewHolder) =
            movePin(adapter, message, holder)

        fun onImageReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageImageReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onLocationReceiverClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageLocationReceiverViewHolder) =
            movePin(adapter, message, holder)

        fun onLocationSenderClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, holder: MessageLocationSenderViewHolder) =
            movePin(adapter, message, holder)

        // Receiver rows (adapter first): long press always reaches the listener.
        fun onMessageLongClick16(adapter: ListChatDiffUtilAdapter, message: NeMessage) = adapter.onLongItemClick(message)
        fun onMessageLongClick17(adapter: ListChatDiffUtilAdapter, message: NeMessage) = adapter.onLongItemClick(message)
        fun onMessageLongClick18(adapter: ListChatDiffUtilAdapter, message: NeMessage) = adapter.onLongItemClick(message)
        fun onMessageLongClick19(adapter: ListChatDiffUtilAdapter, message: NeMessage) = adapter.onLongItemClick(message)
        fun onMessageLongClick20(adapter: ListChatDiffUtilAdapter, message: NeMessage) = adapter.onLongItemClick(message)
        fun onMessageLongClick21(adapter: ListChatDiffUtilAdapter, message: NeMessage) = adapter.onLongItemClick(message)

        // Text receiver row: the pressed view is tagged first, as in onBindViewHolder.
        fun onMessageViewLongClick(adapter: ListChatDiffUtilAdapter, message: NeMessage, view: View) {
            view.tag = "Long_Click"
            adapter.onLongItemClick(message)
        }

        // Own rows (message first): status 0 (sending) and -1 (failed) get no context menu.
        private fun longClickSent(message: NeMessage, adapter: ListChatDiffUtilAdapter) {
            // Status 3, and every value other than 0 and -1, passes the check.
            if (message.status != 0L && message.status != -1L) {
                adapter.listener?.onLongItemClick(message)
            }
        }

        fun onMessageLongClick23(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick24(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick25(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick26(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick27(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick28(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick29(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick30(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick31(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick32(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick33(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick34(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick35(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)
        fun onMessageLongClick36(message: NeMessage, adapter: ListChatDiffUtilAdapter) = longClickSent(message, adapter)

        // Text sender row: tags the pressed view, then the own-row status check applies.
        fun onTextSenderLongClick(message: NeMessage, adapter: ListChatDiffUtilAdapter, view: View) {
            view.tag = "Long_Click"
            longClickSent(message, adapter)
        }
    }
}
