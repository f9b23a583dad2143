package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.ui.main.chat.adapter.sticker.DCategoryStickerAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.StickerCategoryAdapter
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.repository.secretChat.impl.RealmStatic
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.launch

@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment : Hilt_BaseChatFragment() {

    companion object

    // Sticker ======>
    private lateinit var dCategoryStickerAdapter: DCategoryStickerAdapter
    private lateinit var stickerCategoryAdapter: StickerCategoryAdapter
    private var neGroup = NeGroup()
    private lateinit var listStickerCategory: List<SubNeCategory>

    /**
     * Loads sticker categories, fills both adapters, and opens the first category marked isSelect
     * without animation. Each call adds another page listener to the pager.
     */
    private fun getStickerCategory() {
        viewModel.getStickerCategory { subNeCategories, isGetListMessage ->
            listStickerCategory = subNeCategories
            // The message list is fetched only when the callback asks for it, after the categories
            // are stored.
            if (isGetListMessage) {
                viewModel.getListMessage()
            }
            Logger.d("3626 - subNeCategories SIZE = ${subNeCategories.size}")
            Logger.d("3626 - subNeCategories map = ${subNeCategories.map { it.neCategory.name }}")
            dCategoryStickerAdapter.setPageData(subNeCategories)
            stickerCategoryAdapter.display(subNeCategories)
            for ((index, subNeCategory) in subNeCategories.withIndex()) {
                if (subNeCategory.isSelect) {
                    dCategoryStickerAdapter.initView(index)
                    binding.vpStickerList.setCurrentItem(index, false)
                    break
                }
            }
            binding.vpStickerList.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the category strip highlight in step with the page swiped in the pager.
                override fun onPageSelected(position: Int) {
                    stickerCategoryAdapter.updateActiveIndex(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * Realm and the secret chat keys are set up first, since every branch below may start secret
     * chat init.
     */
    private fun initSecretChat() {
        RealmStatic.init(mainSdkViewModel.getDbManager)
        ChatSecretUtils.loadKeyAndInit(mainSdkViewModel.getPreferences)
        // Flow for a secret chat flagged isFcm: with no last message, the chat waits for
        // acceptance and accepts it here. With a last message, it initialises directly if the
        // partner key is known, or asks for an updated group if not.
        if (neGroup.isFcm) {
            if (neGroup.lastMessage == null) {
                binding.viewSecretWaitingAccept.visibility = View.VISIBLE
                binding.rcvChat.visibility = View.GONE

                neGroup.id?.let {
                    // Accepting is only attempted while the socket is connected. Otherwise the
                    // waiting view stays visible and nothing else happens.
                    if (mainSdkViewModel.isConnectSocket.value())
                        mainSdkViewModel.acceptSecretChat(it.toLong(), true, object : CallbackResult<NeGroup> {
                            override fun callBackError(message: String?) {
                                // A null error message falls back to the generic
                                // accept-secret-chat text.
                                if (message.isNull()) {
                                    showSnackBar(R.string.accept_secret_chat_content)
                                } else {
                                    showSnackBar(message)
                                }
                            }

                            override fun callBackSuccess(result: NeGroup) {
                                val group = result
                                binding.viewSecretWaitingAccept.visibility = View.GONE
                                binding.rcvChat.visibility = View.VISIBLE
                                // The group returned by the server replaces the local one, so
                                // isFcm is set again before secret chat init. Without it, a later
                                // initSecretChat would see the flag from the server copy instead.
                                neGroup = group
                                neGroup.isFcm = true
                                mainSdkViewModel.initSecretChat(
                                    neGroup,
                                    object : CallbackResult<NeGroup?> {
                                        override fun callBackError(message: String?) {
                                            if (isNotNull(message)) {
                                                showSnackBar(message)
                                            }
                                        }

                                        override fun callBackSuccess(result: NeGroup?) {
                                            initNeGroup(neGroup)
                                        }
                                    }
                                )
                            }
                        })
                }
            } else {
                binding.viewSecretWaitingAccept.visibility = View.GONE
                binding.rcvChat.visibility = View.VISIBLE

                if (neGroup.partnerPublicKey != null) {
                    mainSdkViewModel.initSecretChat(neGroup, object : CallbackResult<NeGroup?> {
                        override fun callBackError(message: String?) {
                            if (isNotNull(message)) {
                                showSnackBar(message)
                            }
                        }

                        override fun callBackSuccess(result: NeGroup?) {
                            initNeGroup(neGroup)
                        }
                    })
                } else {
                    // A group id that does not parse as a Long skips the update silently. Only a
                    // non-null group returned on success reaches initNeGroup.
                    neGroup.id?.toLongOrNull()?.let { mainSdkViewModel.updateSecretChat(it, object : CallbackResult<NeGroup?> {
                        override fun callBackError(message: String?) {
                            if (isNotNull(message)) {
                                showSnackBar(message)
                            }
                        }

                        override fun callBackSuccess(result: NeGroup?) {
                            val group = result
                            group?.let {
                                initNeGroup(it)
                            }
                        }
                    }) }
                }
            }
        } else {
            // Without isFcm, a missing partner public key keeps the waiting view. Once the key
            // exists, temp messages for the group are removed before init.
            if (neGroup.partnerPublicKey == null) {
                binding.viewSecretWaitingAccept.visibility = View.VISIBLE
                binding.rcvChat.visibility = View.GONE
            } else {
                mainSdkViewModel.removeTempMessageByGroupId(neGroup.id)
                binding.viewSecretWaitingAccept.visibility = View.GONE
                binding.rcvChat.visibility = View.VISIBLE
                mainSdkViewModel.initSecretChat(neGroup, object : CallbackResult<NeGroup?> {
                    override fun callBackError(message: String?) {
                        if (isNotNull(message)) {
                            showSnackBar(message)
                        }
                    }

                    override fun callBackSuccess(result: NeGroup?) {
                        initNeGroup(neGroup)
                    }
                })
            }
        }
    }

    /**
     * Does nothing once the binding is gone. Types 3 and 1 pick the footer from the blocker list,
     * and type 4 shows input only to a group leader. Any other type leaves the footer as it is.
     */
    private fun initFooterGroup(group: NeGroup, isNotJoinSnackBar: Boolean) {
        if (!isBinding) return
        when (group.type) {
            3, 1 -> {
                group.id?.let { groupId ->
                    if (isNotJoinSnackBar) {
                        group.blockers =
                            viewModel.getGroupDbById(groupId)?.blockers
                    }
                    // A null blocker list leaves the footer unchanged, while an empty list shows
                    // the input.
                    group.blockers?.apply {
                        if (this.isNotEmpty()) {
                            // Only the first blocker is checked. If it is the current user, the
                            // blocked-by-me footer is shown; otherwise the footer names the first
                            // member who is not the current user.
                            when (this[0].id) {
                                viewModel.getUserId -> {
                                    binding.viewChatFooter.showUserWasBlocked()
                                }
                                else -> {
                                    group.members?.forEach { mem ->
                                        if (mem.id != viewModel.getUserId) {
                                            binding.viewChatFooter.showOwnerBlocked(mem)
                                            return
                                        }
                                    }
                                }
                            }
                        } else {
                            binding.viewChatFooter.showInputChat()
                        }
                    }
                }
            }

            4 -> {
                if (viewModel.isLeaderInGroup(group.owner)) {
                    binding.viewChatFooter.showInputChat()
                } else {
                    binding.viewChatFooter.showMemberOfChannel(group)
                }
            }
        }
    }

    /**
     * Rebuilds the chat widgets on a fresh main-thread coroutine, then hands the group to the view
     * model together with the current socket state. The widget step is only queued, so it may run
     * after the view model call has started.
     */
    private fun initNeGroup(group: NeGroup) {
        Logger.d("initNeGroup == $group")
        MainScope().launch {
            initWidgetChat(group, true)
        }
        viewModel.initNeGroup(group, mainSdkViewModel.isConnectSocket.value())
    }


    private fun initStickerView() {
        binding.btnStickerMore.clickDebounce {
            viewModel.getListStickers {
                TBChatMoreStickerActivity.startActivity(
                    requireActivity(),
                    {
                        viewModel.sendStickerMessage(it)
                    }, it
                )
            }
        }

        // The adapter fields are set inside apply and also, so the lateinit properties exist
        // before getStickerCategory uses them.
        binding.vpStickerList.adapter = DCategoryStickerAdapter(requireContext()).apply {
            dCategoryStickerAdapter = this
            onStickerClick = object : DCategoryStickerAdapter.StickerClickListener {
                override fun onClick(neSticker: NeSticker) {
                }

                override fun onClick(neSticker: NeSticker, categoryIndex: Long) {
                    // The used-time count is written off the main thread, and the message is sent
                    // without waiting for that write.
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.incrementUsedTime(requireContext(), categoryIndex, neSticker)
                    }
                    viewModel.createStickerMessage(neSticker, {
                        neGroup.apply {
                            // After sending a sticker in a secret chat whose lastMessage is
                            // present but empty, the user is sent to the contact list with the
                            // secret chat sending default on.
                            if (type == SECRET_CHAT) {
                                lastMessage?.let { type ->
                                    if (type.isEmpty()) {
                                        viewModel.navToListContact(
                                            neGroup = this, isDefaultSendSecretChat = true
                                        )
                                    }
                                }
                            }
                        }
                    }, { showSnackBar(it) })
                }
            }
        }
        binding.rcvStickerCategory.adapter = StickerCategoryAdapter(
            themeHelperImpl, { value ->
                val toScrollValue = value.toInt()
                dCategoryStickerAdapter.initView(toScrollValue)
                binding.vpStickerList.setCurrentItem(toScrollValue, false)
            }, { }
        ).also {
            stickerCategoryAdapter = it
        }
        getStickerCategory()
    }
}
