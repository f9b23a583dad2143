/*
 * Shows a searchable contact list in a dialog from which the user starts a voice or video call.
 * initViews builds the adapter, the close and clear buttons and two text watchers: one toggles the
 * clear icon, the other filters the list after a 500 ms pause. initData collects the shared
 * contact list, drops blocked contacts and feeds the adapter. It also re-syncs contacts on change
 * events and hands successful calling-screen results to the view model's makeCall. Once contact
 * permission is granted, a sync runs and a contact-change listener is registered, which drives the
 * re-sync collector.
 */
package com.pribelia.full.ui.main.call

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewNewCallPopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.full.ui.main.contact.adapter.ContactAdapter
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.lite.define.SyncType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewCallDialog :
    Hilt_NewCallDialog<ViewNewCallPopupBinding, CallLogViewModel>(R.layout.view_new_call_popup,
        CallLogViewModel::class.java) {
    /**
     * Activity-scoped, so the contact list and cached user statuses are shared with the hosting
     * activity, unlike the dialog-scoped contactViewModel below.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    private val contactViewModel: ContactViewModel by viewModels()

    /**
     * Assigned in initViews; any access before that throws UninitializedPropertyAccessException,
     * including the swapData callback in initData.
     */
    lateinit var contactAdapter: ContactAdapter

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun initViews() {

        // Row clicks do nothing here; calls start only from the voice and video buttons, and
        // emptyCallBack shows tvEmpty when the adapter reports no rows.
        contactAdapter =
            ContactAdapter(isFromContactScreen = false,
                itemClick = { _: SubNeContact, _: View, _: Int -> },
                voiceCall = { neContact ->
                    neContact.id?.let {
                        // A contact with a null id is skipped silently; false asks checkCall for a
                        // voice call.
                        checkCall(it.toLong(), false)
                    }

                },
                videoCall = { neContact ->
                    neContact.id?.let {
                        // Same as voice, but true requests a video call.
                        checkCall(it.toLong(), true)
                    }
                },
                contactType = ContactAdapter.CONTACT_TYPE_MAIN,
                emptyCallBack = { isEmpty ->
                    binding.tvEmpty.isVisible = isEmpty
                })

        binding.recyclerView.adapter = contactAdapter


        binding.icClose.clickDebounce {
            dismiss()
        }


        binding.layoutSearch.icClear.clickDebounce {
            lifecycleScope.launch {
                // Clearing the text fires both watchers: the first hides the clear icon and the
                // second refilters with an empty query after the debounce.
                binding.layoutSearch.editSearch.setText("")
            }
        }

        binding.layoutSearch.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // A null Editable leaves the icon's visibility unchanged.
                    binding.layoutSearch.icClear.isVisible = it.isNotEmpty()
                }
            }
        })

        binding.layoutSearch.editSearch.addTextChangedListener(object : TextWatcher {

            // Holds the last trimmed query; each launched coroutine compares its own text against
            // it to tell whether newer input arrived.
            private var searchFor = ""

            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s.toString().trim()
                // Edits that only change surrounding whitespace, e.g. typing "ann " after "ann",
                // trim to the same query and start no filter.
                if (searchText == searchFor)
                    return

                searchFor = searchText

                // Debounce: only filter once the text has been stable for 500 ms
                lifecycleScope.launch {
                    delay(500)
                    // Typing "an" then "ann" within 500 ms sets searchFor to "ann", so the "an"
                    // coroutine returns here and only "ann" is filtered.
                    if (searchText != searchFor) return@launch

                    searchFor.trim()
                    contactAdapter.filter(searchFor, lifecycleScope)
                }
            }
        })


    }

    override fun initData() {
        lifecycleScope.launch {
            // Collectors are cancelled when the dialog drops below STARTED and relaunched on
            // restart.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emitted list is filtered for blocked contacts and sorted by name, then
                    // swapped in, and cached online statuses are reapplied to the new rows.
                    mainSdkViewModel.listContact.state.collect { data ->
                        contactViewModel.filterContactHasBlocked(data, "SORT_BY_NAME", callBack = { dataFilter ->
                            contactAdapter.swapData(dataFilter)

                            if (mainSdkViewModel.cacheUsersStatus.isNotEmpty()) {
                                contactAdapter.updateUsersStatus(mainSdkViewModel.cacheUsersStatus)
                            }
                        })
                    }
                }

                launch {
                    viewModel.contactChange.events.collect { value ->
                        if (value) {
                            // Only true events trigger a DB list sync; false is ignored.
                            mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
                        }
                    }
                }

                launch {
                    contactViewModel.startCallingScreen.events.collect {
                        when (it) {
                            is ResultData.Success -> {
                                // Only a Success with non-null data places a call, using the
                                // contact's own video flag; every other result is ignored.
                                it.data?.let { subNeContact ->
                                    viewModel.makeCall(subNeContact, subNeContact.isCallVideo)
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }

            }
        }

        // If permission is denied, the denial is only logged, with no sync and no change listener.
        checkPermissionContact(
            callback = {
                mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
                viewModel.listenerContactChange(requireContext())
            },
            callbackDenied = {
                Logger.e("callbackDenied")
            }
        )
    }

    override fun setupTheme() {
        // Only the close icon is themed here.
        themeHelperImpl.setThemeColorForViews(
            binding.icClose
        )
    }
}
