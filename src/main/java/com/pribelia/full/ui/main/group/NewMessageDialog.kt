/*
 * Bottom-sheet dialog that lists contacts for starting a new conversation and offers buttons to
 * create a group, a channel or a secret group. The adapter is built in initViews, and initData
 * feeds it the contact list and status events from the activity-scoped MainSdkViewModel. Tapping a
 * contact asks the dialog's GroupViewModel to start a one-to-one chat. A search box filters the
 * adapter once typing pauses.
 */
package com.pribelia.full.ui.main.group

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ViewNewMessagePopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.group.adapter.NewMessageAdapter
import com.pribelia.lite.define.SyncType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewMessageDialog(
) : Hilt_NewMessageDialog<ViewNewMessagePopupBinding, GroupViewModel>(R.layout.view_new_message_popup, GroupViewModel::class.java) {

    /**
     * Lateinit, so initData only works after initViews has assigned it; reading it earlier throws.
     */
    private lateinit var contactAdapter: NewMessageAdapter

    /**
     * Activity-scoped, so the contact list and status stream are shared with the hosting activity
     * instead of being reloaded per dialog.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()

    override fun initViews() {

        // The first lambda handles item taps and does nothing when the contact has no _neContact.
        // The second receives whether the list is empty and toggles the empty-state layout.
        contactAdapter = NewMessageAdapter(
            { item, _, _ ->
                item.itemUser?._neContact?.let { viewModel.startOneByOneChat(it) }
            },
            { isEmpty ->
                if (isEmpty) {
                    binding.layoutEmpty.ctlEmptyContainer.visibility = View.VISIBLE
                    // The debounced listener is set again each time the list turns empty,
                    // replacing the previous one rather than stacking.
                    binding.layoutEmpty.btnEmpty.clickDebounce {
                        viewModel.showAddContactDialog()
                    }
                } else
                    binding.layoutEmpty.ctlEmptyContainer.visibility = View.GONE
            }
        )
        binding.recyclerView.adapter = contactAdapter

        binding.btnCreateChannel.visibility = View.VISIBLE
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.setThemeColorForViews(
                tvGroupChat,
                ivGroupChat,
                tvSecretChat,
                ivSecretChat,
                icClose,
                ivCreateChannel, tvCreateChannel,
                layoutEmpty.tvEmpty
            )
            themeHelperImpl.setThemeColorForSubBackground(
                ivGroupChat, ivSecretChat, ivCreateChannel
            )
            themeHelperImpl.setButtonBackgroundAndText(layoutEmpty.btnEmpty)
            themeHelperImpl.setColorForEmptyView(layoutEmpty.ivEmpty)
        }
    }

    override fun initData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so updates are only applied while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.listContact.state.collect {
                        contactAdapter.setData(it, lifecycleScope)
                    }
                }
                launch {
                    mainSdkViewModel.userStatus.events.collect {
                        contactAdapter.updateStatus(it)
                    }
                }
            }
        }

        // Shows the cached list immediately; otherwise asks for a database sync, whose result
        // reaches the adapter through the state collector above.
        if (mainSdkViewModel.listContact.value().isNotNull()) {
            contactAdapter.setData(mainSdkViewModel.listContact.value(), lifecycleScope)
        } else {
            mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
        }

        binding.apply {
            btnGroupChat.clickDebounce {
                this@NewMessageDialog.viewModel.openCreateGroupDialog()
            }
            btnCreateChannel.clickDebounce {
                // Opens the same dialog as the group button, but passes true as the second
                // argument for the channel button.
                this@NewMessageDialog.viewModel.openCreateGroupDialog(null, true)
            }
            btnSecretChat.clickDebounce{
                this@NewMessageDialog.viewModel.openCreateSecretGroupDialog(null)
            }
            icClose.clickDebounce {
                dismiss()
            }
            layoutSearch.editSearch.addTextChangedListener(
                object : TextWatcher {
                    // Last trimmed query, used both to skip repeated text and to let pending
                    // filters detect that newer input has arrived.
                    private var searchFor = ""
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                        Unit

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                        val searchText = s.toString().trim()
                        // Edits that change only surrounding whitespace trim to the same query and
                        // are ignored.
                        if (searchText == searchFor) return
                        searchFor = searchText
                        // Only filter once the text has stayed the same for the delay
                        lifecycleScope.launch {
                            // If "an" is typed and then "ann" within 500 ms, the first coroutine
                            // wakes to find searchFor is "ann" and skips. Only the second
                            // coroutine filters.
                            delay(500)
                            if (searchText == searchFor) {
                                contactAdapter.filter(searchFor, lifecycleScope)
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                }
            )
        }
    }
}
