/*
 * Shows a bottom dialog where the user picks a recent group or a registered contact to receive a
 * forwarded or shared message, file or text. initViews builds two tabs over cached lists, and a
 * single cancellable job re-filters the active tab each time the tab or the search text changes.
 * ForwardMessageItemAction receives this dialog together with the media path, media type and share
 * flag. sendForwardNormal, sendForwardMore and doActionForward then route the chosen item.
 * Contacts first pass through groupViewModel.checkPartnerId, while groups go straight to the view
 * model. tabSelect and the two lists are state shared by the tab buttons, the search watcher and
 * the loaders.
 */
package com.pribelia.full.ui.main.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.PopupForwardMessageBinding
import com.pribelia.full.ui.main.chat.adapter.ForwardMessageAdapter
import com.pribelia.full.ui.main.group.GroupViewModel
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.message.NeForwardMessage
import com.pribelia.lite.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ForwardMessageDialog : Hilt_ForwardMessageDialog<PopupForwardMessageBinding, ChatViewModel>(
    R.layout.popup_forward_message,
    ChatViewModel::class.java
), CoroutineScope {
    private val args by navArgs<ForwardMessageDialogArgs>()
    /**
     * Holds the latest filter coroutine. Each new filter cancels the previous one, and withContext
     * checks for cancellation on entry, so an older search cannot overwrite newer results in the
     * adapter.
     */
    private var job: Job? = null
    /**
     * Plain launch calls in this class run on the main dispatcher unless they pass another
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
    lateinit var forwardMessageAdapter: ForwardMessageAdapter
    /**
     * 0 means the recent-groups tab and 1 means the all-contacts tab. The search watcher reads
     * this value to choose a filter, and the tab clicks check it so tapping the active tab does
     * nothing.
     */
    var tabSelect: Int = 0
    /**
     * Each list is filled the first time its tab is selected while the list is empty. The filters
     * copy or filter the list, so the adapter never holds the live list.
     */
    val neForwardItemsAll: MutableList<NeForwardMessage> = mutableListOf()
    val neForwardItemsRecently: MutableList<NeForwardMessage> = mutableListOf()
    val groupViewModel: GroupViewModel by activityViewModels()
    val chatViewModel: ChatViewModel by activityViewModels()

    override fun initData() {
    }

    override fun initViews() {
        val mediaPath = args.forwardMediaPath
        val isOpenChat = args.isOpenChat
        val isShareText = args.isShareText
        val fileType = args.fileType
        // Maps the numeric file type argument to a MediaType. For example, 2 becomes PHOTO, and -1
        // or any other unlisted value becomes FILE.
        val type = when (fileType) {
            2 -> MediaType.PHOTO
            4 -> MediaType.VIDEO
            3 -> MediaType.AUDIO
            -1 -> MediaType.FILE
            else -> MediaType.FILE
        }
        val isShareAction = args.isShareAction
        Logger.e("2971 - mediaPath = $mediaPath")
        Logger.e("2971 - isOpenChat = $isOpenChat")
        Logger.e("2971 - isShareText = $isShareText")
        Logger.e("2971 - fileType = $type")
        binding.tvForwardOrShareTitle.text = getString(if (isShareAction) R.string.share else R.string.more_message_forward)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        forwardMessageAdapter = ForwardMessageAdapter(
            currentUserId = chatViewModel.getUserId,
            itemClickListener = ForwardMessageItemAction(isOpenChat, this, mediaPath, type, isShareText),
            themeHelperImpl = themeHelperImpl
        )
        binding.recyclerView.adapter = forwardMessageAdapter

        // With an empty query the whole recent list is shown. Otherwise it matches the group name,
        // or the username when there is no group. The name is unaccented and compared without
        // case, so an accented name matches a plain query.
        val filterTabRecently: (String) -> Unit = { filterBy ->
            job?.cancel()
            job = lifecycleScope.launch(Dispatchers.IO) {
                val items = if (filterBy.isEmpty()) {
                    neForwardItemsRecently.toList()
                } else {
                    neForwardItemsRecently.filter { item ->
                        (item.neGroup?.name ?: item.neUser?.username).orEmpty().unAccentText()
                            .contains(filterBy, ignoreCase = true)
                    }
                }
                withContext(Dispatchers.Main) {
                    forwardMessageAdapter.display(items)
                }
            }
        }
        // Only the username is matched here, so the group field of an item is ignored on this tab.
        val filterTabAllContact: (String) -> Unit = { filterBy ->
            job?.cancel()
            job = lifecycleScope.launch(Dispatchers.IO) {
                val items = if (filterBy.isEmpty()) {
                    neForwardItemsAll.toList()
                } else {
                    neForwardItemsAll.filter { item ->
                        item.neUser?.username.orEmpty().unAccentText().contains(filterBy, ignoreCase = true)
                    }
                }
                withContext(Dispatchers.Main) {
                    forwardMessageAdapter.display(items)
                }
            }
        }
        val selectRecently: () -> Unit = {
            binding.pfmTvRecently.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            binding.pfmTvRecently.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_forward_select_button)

            binding.pfmTvAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_grey_959595))
            binding.pfmTvAll.background = ContextCompat.getDrawable(requireContext(), android.R.color.transparent)

            if (neForwardItemsRecently.isEmpty()) {
                // The recent groups are loaded only while the list is empty. The call below shows
                // the current contents straight away, possibly an empty list, before this load
                // finishes.
                launch(Dispatchers.IO) {
                    val groups = viewModel.getListGroupRecently()
                    // The list is cleared before adding, so a load that finishes never stacks its
                    // groups onto earlier ones.
                    neForwardItemsRecently.clear()
                    neForwardItemsRecently.addAll(groups.map { NeForwardMessage(2, neGroup = it) })
                    // The tab was first filled before this load ended, so it is filled again now.
                    withContext(Dispatchers.Main) {
                        filterTabRecently(binding.layoutSearch.editSearch.text?.trim()?.toString()?.unAccentText() ?: "")
                    }
                }
            }
            filterTabRecently(binding.layoutSearch.editSearch.text?.trim()?.toString()?.unAccentText() ?: "")
            themeHelperImpl.setThemeColorForViews(binding.pfmTvRecently)
        }
        val selectAllContact: () -> Unit = {
            binding.pfmTvRecently.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_grey_959595))
            binding.pfmTvRecently.background = ContextCompat.getDrawable(requireContext(), android.R.color.transparent)

            binding.pfmTvAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            binding.pfmTvAll.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_forward_select_button)

            if (neForwardItemsAll.isEmpty()) {
                neForwardItemsAll.clear()
                // Contacts are copied synchronously from the view model, with no load. If that
                // list is empty now, the isEmpty check repeats on the next selection of this tab.
                neForwardItemsAll.addAll(viewModel.listContactRegistered.map { NeForwardMessage(1, neUser = it) })
            }
            filterTabAllContact(binding.layoutSearch.editSearch.text?.trim()?.toString()?.unAccentText() ?: "")
            themeHelperImpl.setThemeColorForViews(binding.pfmTvAll)
        }

        // Opens the tab stored in tabSelect. It starts at 0, so the recent tab is shown first.
        when (tabSelect) {
            0 -> {
                selectRecently()
            }
            1 -> {
                selectAllContact()
            }
        }

        binding.pfmTvRecently.setOnClickListener {
            if (tabSelect != 0) {
                tabSelect = 0
                selectRecently()
            }
        }
        binding.pfmTvAll.setOnClickListener {
            if (tabSelect != 1) {
                tabSelect = 1
                selectAllContact()
            }
        }
        binding.pfmTvCancel.setOnClickListener {
            dismiss()
        }
        // Re-filters the currently selected tab whenever the search text changes
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Uses the same trim and unaccent steps as the tab switches, so typing and
                // switching tabs build identical queries.
                val filterBy = s?.trim()?.toString()?.unAccentText() ?: ""
                if (tabSelect == 0) {
                    filterTabRecently(filterBy)
                } else {
                    filterTabAllContact(filterBy)
                }
            }
        }
        binding.layoutSearch.editSearch.addTextChangedListener(watcher)

        binding.layoutSearch.editSearch.doAfterTextChanged {
        }
    }

    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.setThemeColorForViews(pfmTvCancel, tvSending)
        }
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    /**
     * For a text share, the path argument carries the text itself and is stored as
     * chatViewModel.sharedText. Otherwise a LocalFileModel is built from the path, and
     * isForwardMessage is set even when the path is null. chatViewModel is activity-scoped, so
     * these values outlive the dialog. The group is then opened through initNeGroup and the dialog
     * is dismissed.
     */
    internal fun doActionForward(group: NeGroup, path: String?, type: MediaType, isShareText: Boolean) {
        if (isShareText) {
            if (path != null) {
                chatViewModel.isSharedMessage = true
                chatViewModel.sharedText = path
            }
        } else {
            if (path != null) {
                chatViewModel.forwardMedia = FileUtils.getLocalFileByPath(path, type, false)
                chatViewModel.forwardMediaType = type
                Logger.e("2971 - doActionForward forwardMedia = ${chatViewModel.forwardMedia}")
                viewModel.forwardSelectedGroup = group
            }
            chatViewModel.isForwardMessage = true
        }
        viewModel.initNeGroup(group, true)
        dismiss()
    }

    /**
     * The LocalFileModel is built before the item type is checked, even for text shares. A contact
     * without an id only hides the sending indicator. Items whose type is neither 1 nor 2 leave
     * the indicator untouched.
     */
    internal fun sendForwardMore(item: NeForwardMessage, path: String, type: MediaType, isShareText: Boolean) {
        val localFile = FileUtils.getLocalFileByPath(path, type, true)
        if (item.type == 1) {
            // A contact is checked through checkPartnerId. ForwardSendCallback then receives the
            // share flag, path, file, type and partner id to finish the send.
            item.neUser?.id?.let { partnerId ->
                groupViewModel.checkPartnerId(partnerId, ForwardSendCallback(isShareText, this, path, localFile, type, partnerId))
            } ?: hideSending()
        } else if (item.type == 2) {
            item.neGroup?.let { group ->
                if (isShareText) {
                    // Groups are sent to directly: text shares go through createMessage and media
                    // goes through the upload path.
                    sendShareText(group, path)
                } else {
                    sendForward(localFile, type, group)
                }
            } ?: hideSending()
        }
    }

    /**
     * Unlike sendForwardMore, this path never touches the sending indicator. It hands off to
     * checkPartnerId for contacts, or to openForward for groups. doActionForward runs only when
     * openForward invokes its callback.
     */
    internal fun sendForwardNormal(item: NeForwardMessage, path: String?, type: MediaType, isShareText: Boolean) {
        if (item.type == 1) {
            item.neUser?.id?.let { partnerId ->
                groupViewModel.checkPartnerId(partnerId, ForwardMessageCallback(this, path, type, isShareText, partnerId))
            }
        } else if (item.type == 2) {
            item.neGroup?.let { group ->
                viewModel.openForward(group) {
                    doActionForward(group, path, type, isShareText)
                }
            }
        }
    }

    fun hideSending() {
        // Posts to the main dispatcher, so callers running on a background thread can hide the
        // view.
        CoroutineScope(Dispatchers.Main).launch {
            binding.llSending.visibility = View.GONE
        }
    }

    fun sendForward(path: LocalFileModel, mediaType: MediaType, group: NeGroup) {
        // Uploads a single-file list. Both outcomes hide the sending indicator first and then show
        // a success or error snackbar.
        viewModel.processForUploadForwardMediaMessage(
            selectedForwardGroup = group,
            listUploadMedia = listOf(path),
            mediaType = mediaType,
            context = requireContext(),
            callbackError = { _, _ ->
                hideSending()
                showSnackBar(StringUtils.getString(R.string.text_forward_error))
            },
            callbackSuccess = { _, _, _ ->
                hideSending()
                showSnackBar(StringUtils.getString(R.string.message_forward_for_user))
            }
        )
    }

    fun sendShareText(group: NeGroup, text: String) {
        // Sends the text as message type 0. isMentionAll is true when the text contains the exact
        // substring "@All", for example "hi @All", but not "hi @all".
        viewModel.createMessage(
            text,
            type = 0,
            isMentionAll = text.contains("@All"),
            shareOrForwardGroup = group,
            callbackSuccess = { _, _, _ ->
                hideSending()
                showSnackBar(StringUtils.getString(R.string.message_forward_for_user))
            },
            callbackError = { _, _ ->
                hideSending()
                showSnackBar(StringUtils.getString(R.string.text_forward_error))
            }
        )
    }

    /**
     * Returns the binding variable id that the base class uses to attach the view model to the
     * layout.
     */
    override fun setViewModel(): Int {
        return BR.viewModel
    }
}
