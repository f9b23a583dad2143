/*
 * Shows the user's blocked list and lets them unblock entries. initData keeps the profile view
 * model's contact filter fed from the activity-scoped contact list while the view is at least
 * STARTED. It also wires the back arrow and the add-block row. initViews builds the adapter, whose
 * second click callback asks for confirmation and then calls unblockUser on the shared view model.
 * A successful unblock reloads the list through getBlockedList, which fetches blocked items,
 * toggles the empty label and asks the shared view model to sync contacts to the database.
 */
package com.pribelia.full.ui.main.profile

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBlockListBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.profile.adapter.BlockedListAdapter
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.BlockedItem
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BlockListFragment : Hilt_BlockListFragment<FragmentBlockListBinding, ProfileViewModel>(R.layout.fragment_block_list, ProfileViewModel::class.java) {
    /**
     * Scoped to the activity, so the contact list, unblock and sync calls act on the same instance
     * other screens of that activity use.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    /**
     * Assigned in initViews; getBlockedList's success callback reads it, so that callback must not
     * run before initViews has set it.
     */
    lateinit var blockedListAdapter: BlockedListAdapter


    override fun setViewModel(): Int = BR.viewModel


    override fun syncEvent() {
    }


    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.apply {
                // Applies the theme color to the avatar, invite label and toolbar; the avatar also
                // gets the sub-background tint below.
                setThemeColorForViews(
                    imgChooseAvatar,
                    tvInviteFiend,
                    toolbar,
                )
                setThemeColorForSubBackground(imgChooseAvatar)
            }

        }
    }

    override fun initData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so each restart re-filters against the current contact list.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.listContact.state.collect {
                        viewModel.filterContactHasConversation(
                            listContact = it,
                        )
                    }
                }
            }
        }
        binding.apply {
            toolbar.setOnLeftClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // The debounced click keeps rapid taps from opening the add-block screen more than
            // once.
            llBlock.clickDebounce {
                viewModel.goToAddBlock()

            }
        }
    }

    override fun initViews() {
        // The first click callback does nothing; only the second one, given the tapped
        // BlockedItem, starts the unblock flow.
        blockedListAdapter = BlockedListAdapter({ _, _, _ ->
        }, { item, _, _ ->
            val title = requireContext().resources.getString(R.string.unblock_alert_title, item.getUser.getDisplayName)
            val message = requireContext().resources.getString(R.string.unblock_alert_message, item.getUser.getDisplayName)
            // Unblocking runs only on OK, and only when the user id is non-null; with a null id,
            // OK closes the dialog without any request.
            DialogUtil.show(
                context = requireContext(),
                titleText = title,
                messageText = message,
                okRes = R.string.unblock_alert_button,
                cancelRes = R.string.str_cancel,
                onOkClick = {
                    item.getUser.id?.let { userId ->
                        mainSdkViewModel.unblockUser(item.groupId, userId, object : CallbackResult<NeGroup?> {
                            override fun callBackError(message: String?) {
                                // A null error message falls back to the generic unblock-failure
                                // string.
                                if (message.isNull()) {
                                    showSnackBar(R.string.unblock_user_unsuccess)
                                } else {
                                    showSnackBar(message)
                                }
                            }

                            override fun callBackSuccess(result: NeGroup?) {
                                // Reloading after success removes the unblocked user from the list
                                // shown.
                                getBlockedList()
                                showSnackBar(R.string.unblock_user_success)
                            }
                        })
                    }
                },
                themeHelper = themeHelperImpl,
            )

        }, themeHelperImpl)
        binding.recyclerView.adapter = blockedListAdapter

        // Initial load, done once the adapter is attached so the callback can display into it.
        getBlockedList()

    }

    fun getBlockedList() {
        viewModel.apply {
            getBlockList(object : CallbackResult<List<BlockedItem>> {
                override fun callBackError(message: String?) {
                    if (message.isNull()) {
                        showSnackBar(R.string.common_failure)
                    } else {
                        showSnackBar(message)
                    }
                }

                override fun callBackSuccess(result: List<BlockedItem>) {
                    // The result is handed to the main dispatcher before views or the adapter are
                    // touched, whatever thread the callback arrives on.
                    lifecycleScope.launch(Dispatchers.Main) {
                        result.apply {
                            // An empty result shows the empty label and clears the adapter's
                            // previous items, so unblocking the last user empties the list.
                            if (result.isEmpty()) {
                                binding.tvEmpty.visibility = View.VISIBLE
                                blockedListAdapter.display(result)
                            } else {
                                binding.tvEmpty.visibility = View.GONE
                                blockedListAdapter.display(result)
                            }
                        }
                    }
                }
            })
        }

        // The sync is started right after the fetch is requested, without waiting for the fetch's
        // result.
        mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
    }

}
