/*
 * Bottom-sheet dialog that lists contacts and starts a secret chat with whichever contact is
 * tapped, reporting only failures in a snackbar. initViews builds the adapter and attaches it to
 * the list. initData then feeds that adapter from the activity-scoped MainSdkViewModel:
 * contact-list and user-status flows are collected while the dialog is STARTED, and the cached
 * list is pushed at once. Typed search text is debounced before the adapter filters.
 */
package com.pribelia.full.ui.main.group

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewNewSecretGroupPopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.group.adapter.NewMessageAdapter
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateSecretGroupDialog : Hilt_CreateSecretGroupDialog<ViewNewSecretGroupPopupBinding, GroupViewModel>(
    R.layout.view_new_secret_group_popup,
    GroupViewModel::class.java
) {

    /**
     * Assigned in initViews; initData and the search listener use it, so it must be set before
     * they run.
     */
    lateinit var contactAdapter: NewMessageAdapter

    /**
     * Scoped to the host activity, so this dialog shares the contact list, statuses and sync calls
     * with the activity's other screens.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()

    override fun initViews() {
        contactAdapter = NewMessageAdapter(
            itemClick = { contactData, _, _ ->
                contactData.itemUser?._neContact?.let { user ->
                    mainSdkViewModel.startSecretChat(
                        user,
                        object : CallbackResult<String> {
                            // Switches to the Main dispatcher so the snackbar is shown on the main
                            // thread, whichever thread calls back; a null error falls back to a
                            // generic message.
                            override fun callBackError(error: String?) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    if (error.isNull()) {
                                        showSnackBar(R.string.start_secret_chat_content)
                                    } else {
                                        showSnackBar(error!!)
                                    }
                                }
                            }

                            // Success needs no handling in this dialog.
                            override fun callBackSuccess(result: String) {}
                        }
                    )
                }
            },
            emptyCallBack = {
                if (it) {
                    binding.layoutEmpty.ctlEmptyContainer.visibility = View.VISIBLE
                    binding.layoutEmpty.btnEmpty.clickDebounce {
                        viewModel.showAddContactDialog()
                    }
                }
            }
        )

        binding.recyclerView.adapter = contactAdapter
    }

    override fun initData() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the dialog drops below STARTED and restarted when
            // it returns, so the adapter gets no updates while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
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

        // Shows the cached list immediately; when none is cached, asks for a LIST_SYNC_DB sync
        // instead.
        if (mainSdkViewModel.listContact.value().isNotNull()) {
            contactAdapter.setData(mainSdkViewModel.listContact.value(), lifecycleScope)
        } else {
            mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
        }

        binding.icClose.clickDebounce {
            dismiss()
        }

        binding.layoutSearch.editSearch.addTextChangedListener(
            object : TextWatcher {
                // Latest trimmed query, shared by this listener and the coroutines it launches.
                var searchFor = ""

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val searchText = s.toString().trim()
                    // Edits that leave the trimmed text unchanged, such as adding a trailing
                    // space, trigger no new search.
                    if (searchText == searchFor) {
                        return
                    }

                    searchFor = searchText

                    // Each change launches its own coroutine, and after 500 ms only the newest one
                    // filters. For example, typing "a" then "ab" quickly: the "a" coroutine wakes,
                    // sees searchFor is "ab", and returns.
                    lifecycleScope.launch {
                        delay(500) // let users finish typing

                        if (searchText != searchFor) {
                            return@launch
                        }

                        contactAdapter.filter(searchFor, lifecycleScope)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }

    /**
     * Applies the theme colours to the close icon and the empty-state views.
     */
    override fun setupTheme() {
        with(binding) {
            themeHelperImpl.setThemeColorForViews(
                icClose,
                layoutEmpty.tvEmpty,
                layoutEmpty.btnEmpty
            )
            themeHelperImpl.setButtonBackgroundAndText(layoutEmpty.btnEmpty)
            themeHelperImpl.setColorForEmptyView(layoutEmpty.ivEmpty)
        }
    }

    override fun setViewModel(): Int = BR.viewModel

    override fun setLayoutHeight(): Int {
        return 4
    }
}
