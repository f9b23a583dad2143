/*
 * Shows the contact list screen. It takes the latest contacts from the activity-shared
 * MainSdkViewModel, runs them through ContactViewModel's blocked-contact filter with the current
 * sort key, and feeds the result into ContactAdapter. The sort key lives in ContactUtils so it
 * outlives this fragment: the spinner writes it and every refilter reads it. initViews builds the
 * adapter and views, syncEvent starts the flow collectors, and initData chooses a server or a
 * local contact sync. Status updates, blocked-list changes and screen states from the shared view
 * model are pushed into the adapter or the empty view as they arrive.
 */
package com.pribelia.full.ui.main.contact

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentContactBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.contact.adapter.ContactAdapter
import com.pribelia.full.ui.sdk.PrimaryActionClickListener
import com.pribelia.full.widget.EmptyView
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContactFragment :
    Hilt_ContactFragment<FragmentContactBinding, ContactViewModel>(
        R.layout.fragment_contact,
        ContactViewModel::class.java
    ) {

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    /**
     * Scoped to the activity, so contact data, cached statuses and sync state are shared with
     * other screens of that activity.
     */
    private val mainSdkViewModel by activityViewModels<MainSdkViewModel>()

    /**
     * Set in initViews; the collectors in syncEvent use it, so syncEvent must run after initViews.
     */
    private lateinit var contactAdapter: ContactAdapter

    companion object {
        const val TAG = "_ContactFragment"
    }

    override fun initViews() {
        // Name sort is the default on first use; this code only ever stores "SORT_BY_NAME" or
        // "SORT_BY_TIME".
        if (ContactUtils.sortSelectedKey.isBlank()) {
            ContactUtils.sortSelectedKey = "SORT_BY_NAME"
        }
        // listContact is filled only by the syncEvent collector, so a fresh fragment instance
        // starts a data sync here, while a view recreated on the same instance keeps its last list
        // and skips it.
        if (listContact.isEmpty()) {
            mainSdkViewModel.syncData()
        }
        contactAdapter = ContactAdapter(
            true,
            themeHelperImpl,
            { item, _, pos ->
                // The first row is the invite entry
                if (pos == 0) {
                    viewModel.openInvite()
                } else {
                    // A row without a user or contact cannot open a chat, so a snackbar is shown
                    // instead.
                    val contact = item.itemUser?._neContact
                    Logger.d("ne contact clicked = $contact")
                    contact?.let {
                        viewModel.startOneByOneChat(it)
                    } ?: run {
                        showSnackBar(R.string.cant_start_chat)
                    }
                }
            },
            {
                // Rows with a null id are ignored; the two call callbacks differ only in the flag
                // passed to checkCall.
                it.id?.let { id ->
                    checkCall(id, false)
                }
            },
            {
                it.id?.let { id ->
                    checkCall(id, true)
                }
            },
            "MAIN",
            { },
        )

        binding.recyclerView.adapter = contactAdapter
        binding.swipeLayout.setOnRefreshListener {
            // The refresh indicator is cleared at once rather than waiting for the forced
            // address-book sync to finish.
            binding.swipeLayout.isRefreshing = false
            mainSdkViewModel.forceSyncAddressBookContact()
        }

        // The empty view's action button opens the add-contact screen.
        binding.emptyView.newActionListener = (object : EmptyView.NewActionListener {
            override fun onStartNewAction() {
                viewModel.openAddContact()
            }
        })
        val adapterSort = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.contact_sort, android.R.layout.simple_spinner_item
        )
        adapterSort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.sortContactSpinner.adapter = adapterSort
        // Maps the stored key back to a spinner row: 0 for name and 1 for anything else; false
        // skips the selection animation.
        binding.sortContactSpinner.setSelection(
            if (ContactUtils.sortSelectedKey != "SORT_BY_NAME") 1 else 0,
            false
        )
        binding.sortContactSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // For example, picking row 1 stores "SORT_BY_TIME", refilters the current
                // listContact in that order and scrolls the list back to the top.
                ContactUtils.sortSelectedKey =
                    if (position == 0) "SORT_BY_NAME" else "SORT_BY_TIME"
                viewModel.filterContactHasBlocked(
                    listContact,
                    ContactUtils.sortSelectedKey
                ) {
                    contactAdapter.swapData(it)
                    // swapData replaces the rows, so cached statuses are reapplied to them; with
                    // an empty cache nothing is pushed.
                    if (mainSdkViewModel.cacheUsersStatus.isNotEmpty()) {
                        contactAdapter.updateUsersStatus(mainSdkViewModel.cacheUsersStatus)
                    }
                }

                binding.recyclerView.smoothScrollToPosition(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Both the arrow and the whole sort row open the spinner dropdown, debounced against
        // repeated taps.
        binding.sortContactSpinnerArrow.clickDebounce {
            binding.sortContactSpinner.performClick()
        }
        binding.llSort.clickDebounce {
            binding.sortContactSpinner.performClick()
        }
        // Shows the list held in ContactViewModel right away, before the first emission from the
        // contact flow arrives.
        viewModel.cacheContactUI?.let {
            contactAdapter.swapData(it)
        }
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.toolbar)
        if (themeHelperImpl.isDarkMode()) {
            binding.toolbar.buttonLeft
        }
        // In dark mode the toolbar's left and right buttons are tinted as well.
        if (themeHelperImpl.isDarkMode()) {
            themeHelperImpl.setThemeColorForViews(
                binding.toolbar.buttonLeft,
                binding.toolbar.buttonRight,
            )
        }
    }

    private var listContact = listOf<NeUser>()
    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED and restart on each start.
            // Each launch is its own coroutine, so one long collect does not block the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.listContact.state
                        .collect {
                            // Kept so that later re-sorts and blocked-list updates can refilter
                            // without waiting for a new emission.
                            listContact = it
                            viewModel.filterContactHasBlocked(
                                it,
                                ContactUtils.sortSelectedKey
                            ) {
                                contactAdapter.swapData(it)
                                if (mainSdkViewModel.cacheUsersStatus.isNotEmpty()) {
                                    contactAdapter.updateUsersStatus(mainSdkViewModel.cacheUsersStatus)
                                }
                            }
                        }
                }

                launch {
                    mainSdkViewModel.contactScreenState.events.filterNotNull().collect {
                        // An EMPTY state is applied only when the adapter has no rows, so it never
                        // covers a list already on screen; every other state is applied as is.
                        if (it.state == ScreenState.EMPTY) {
                            if (contactAdapter.itemCount == 0) {
                                binding.emptyView.setScreenState(it)
                            }
                        } else {
                            binding.emptyView.setScreenState(it)
                        }
                    }
                }

                launch {
                    mainSdkViewModel.userStatus.events.collect {
                        contactAdapter.updateUsersStatus(it)
                    }
                }
                launch {
                    viewModel.inviteFriend.events.collect {
                        AppUtils.sendSMSIntent(it, requireContext())
                    }
                }
                launch {
                    viewModel.contactChange.events.collect {
                        // Only a true change event forces an address-book resync; false is
                        // ignored.
                        if (it) {
                            mainSdkViewModel.forceSyncAddressBookContact()
                        }
                    }
                }
                launch {
                    callEvent()
                }
                launch {
                    mainSdkViewModel.updateContactsBlocked.events.collect {
                        Logger.d("DDD: isUpdateContactsBlocked = ${it?.blockers?.map { item -> item.id }}")
                        // Unlike the plain filter, this also takes the emitted blocked data; its
                        // result replaces the adapter rows just as the other refilters do.
                        viewModel.updateContactHasBlocked(
                            listContact,
                            ContactUtils.sortSelectedKey,
                            it
                        ) {
                            contactAdapter.swapData(it)
                            if (mainSdkViewModel.cacheUsersStatus.isNotEmpty()) {
                                contactAdapter.updateUsersStatus(mainSdkViewModel.cacheUsersStatus)
                            }
                        }
                    }
                }
            }
        }
        binding.toolbar.setOnRightClickListener {

        }
        binding.toolbar.setOnLeftClickListener(PrimaryActionClickListener(this, 2))
    }

    override fun initData() {
        // lifecycleScope is tied to the fragment, so this coroutine is cancelled when the fragment
        // is destroyed and requireContext() inside the callbacks runs only while it is attached.
        lifecycleScope.launch {
            // After a 100 ms delay, the granted path also registers listenerContactChange, whose
            // events reach the contactChange collector in syncEvent; the denied path does only the
            // database sync.
            delay(100)
            // With contact permission sync from the server, otherwise from the local database
            checkPermissionContact(
                callback = {
                    mainSdkViewModel.syncContact(SyncType.LIST_SYNC_SERVER)
                    viewModel.listenerContactChange(requireContext())
                },
                callbackDenied = {
                    mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
                }
            )
        }
    }

}
