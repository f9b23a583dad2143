/*
 * Runs a contact search screen. It shows recently contacted users and a history of past searches,
 * and when the user types it runs a delayed local contact search whose results fill the same list
 * as the history. Tapping a user or group saves it as a search entry through the view model and
 * then opens a chat; other item actions send an SMS or pass the user back to the view model.
 * initViews builds both adapters. syncEvent collects the view model's three event streams into
 * them and wires the header buttons. initData requests the first data and attaches the search
 * watcher. The shared searchFor field carries the current query to the adapter.
 */
package com.pribelia.full.ui.main.contact

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentContactSearchBinding
import com.pribelia.full.ui.main.contact.adapter.RecentContactAdapter
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import com.pribelia.lite.entity.database.contact.DbSearchContactEntity
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlin.text.toLongOrNull

@AndroidEntryPoint
class ContactSearchFragment : Hilt_ContactSearchFragment<FragmentContactSearchBinding, ContactViewModel>(
    R.layout.fragment_contact_search,
    ContactViewModel::class.java
) {
    /**
     * Returns the data binding variable id under which the view model is bound into the layout.
     */
    override fun setViewModel(): Int {
        return BR.viewModel
    }

    /**
     * Assigned in initViews. The collectors in syncEvent and the delete-all callback use it, so
     * touching it before initViews runs throws.
     */
    private lateinit var recentContactAdapter: RecentContactAdapter
    private lateinit var recentSearchAdapter: RecentSearchAdapter
    /**
     * Holds the last text the search watcher accepted. It is passed to the search adapter with
     * every data update, and it is compared again after the 500 ms wait to drop stale searches.
     */
    private var searchFor = ""
    override fun initViews() {
        binding.searchHeader.vExpand.visibility = View.VISIBLE
        // The dp_88 dimension is converted from a float to whole pixels by truncation.
        binding.searchHeader.rlSearchHeader.layoutParams.height =
            requireContext().resources.getDimension(R.dimen.dp_88).toInt()
        binding.rcvRecentlyContact.setHasFixedSize(true)
        // Tapping a recent contact first records it in the search history, then opens a one-to-one
        // chat.
        recentContactAdapter = RecentContactAdapter { neUser: NeUser, _: View, _: Int ->
            saveSearchContactToDB(neUser)
            viewModel.startOneByOneChat(neUser)
        }
        binding.rcvRecentlyContact.adapter = recentContactAdapter
        binding.rcvRecentlySearch.setHasFixedSize(true)
        val onSearchUser: (NeUser, Boolean) -> Unit = fun(item, isReallyUser: Boolean) {
            item?.let {
                // When isReallyUser is true, the user is saved to the history and the chat opens.
                // When it is false, the chat opens without a history entry.
                if (isReallyUser) {
                    saveSearchContactToDB(item)
                    viewModel.startOneByOneChat(item)
                } else {
                    viewModel.startOneByOneChat(item)
                }
            }
        }
        val onGroup: (NeGroup) -> Unit =
            fun(group: NeGroup?) {
                group?.let {
                    // A group is stored as a search entry. Its string id is parsed to a Long, and
                    // a non-numeric id such as "abc" leaves memberId null.
                    val searchContact = DbSearchContactEntity().apply {
                        memberId = group.id?.toLongOrNull()
                        memberAvatar = group.getDisplayAvatar
                        memberUserName = group.getDisplayName
                        time = System.currentTimeMillis()
                    }
                    viewModel.saveSearchContact(searchContact)
                    viewModel.openChat(group)
                }
            }
        val onPhone: (NeUser) -> Unit =
            fun(item: NeUser) {
                // No SMS is sent when the user has no phone.
                item.phone?.let { AppUtils.sendSMSIntent(it, this.requireContext()) }
            }
        // Both save callbacks hand the user to actionSearch unchanged.
        val onSaveRegisteredContact: (NeUser) -> Unit =
            fun(item: NeUser) = viewModel.actionSearch(item)
        val onSaveLocalContact: (NeUser) -> Unit =
            fun(item: NeUser) = viewModel.actionSearch(item)
        recentSearchAdapter = RecentSearchAdapter(
            null,
            onSearchUser,
            onGroup,
            onPhone,
            onSaveRegisteredContact,
            onSaveLocalContact,
            themeHelperImpl
        )
        binding.rcvRecentlySearch.adapter = recentSearchAdapter
        // Only the empty image and button are hidden here. The surrounding empty container is
        // toggled later by the search results collector.
        binding.layoutEmpty.ivEmpty.visibility = View.GONE
        binding.layoutEmpty.btnEmpty.visibility = View.GONE
    }

    /**
     * Copies the user's id, avatar, phone and username into a history entry stamped with the
     * current time in milliseconds.
     */
    private fun saveSearchContactToDB(user: NeUser) {
        val c = DbSearchContactEntity()
        c.memberId = user.id
        c.time = System.currentTimeMillis()
        c.memberAvatar = user.avatar
        c.memberPhone = user.getPhone
        c.memberUserName = user.username
        viewModel.saveSearchContact(c)
    }

    override fun setupTheme() {
        themeHelperImpl.setHeaderTheme(binding.searchHeader.rlSearchHeader)
        themeHelperImpl.setThemeColorForViews(binding.layoutEmpty.btnEmpty, binding.searchHeader.imgSearch)
        binding.layoutEmpty.btnEmpty.backgroundTintList = ColorStateList.valueOf(themeHelperImpl.mainColor.getThemeColor())
        themeHelperImpl.setButtonBackgroundAndText(binding.layoutEmpty.btnEmpty)
        themeHelperImpl.setColorForEmptyView(binding.layoutEmpty.ivEmpty)

    }

    /**
     * Each stream is collected in its own child coroutine, so a slow collector does not block the
     * other two.
     */
    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.apply {
                // The collectors run while the view lifecycle is at least CREATED. They are
                // cancelled when it drops below that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        recentContacts.events.collect {
                            recentContactAdapter.display(it)
                        }
                    }
                    launch {
                        recentContactsSearch.events.collect { eventList ->
                            binding.btnDeleteAll.visibility = if (eventList.isEmpty()) View.GONE else View.VISIBLE
                            // History and search results feed the same adapter. Whichever stream
                            // emitted last decides what the list shows.
                            recentSearchAdapter.setData(eventList, searchFor, lifecycleScope)
                        }
                    }
                    launch {
                        searchContacts.events.collect { eventList ->
                            if (eventList.isNull() || eventList.isEmpty()) {
                                binding.layoutEmpty.ctlEmptyContainer.visibility = View.VISIBLE
                            } else {
                                binding.layoutEmpty.ctlEmptyContainer.visibility = View.GONE
                            }
                            recentSearchAdapter.setData(eventList, searchFor, lifecycleScope)
                        }
                    }
                }
            }
        }

        binding.searchHeader.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon appears only while the field holds text.
                if (editable != null) {
                    binding.searchHeader.imgClear.visibility =
                        if (editable.isEmpty()) View.GONE else View.VISIBLE
                }
            }

        })
        binding.searchHeader.imgClear.clickDebounce {
            binding.searchHeader.editText.setText("")
        }
        // After a successful delete, the list is emptied and the button hidden. An error leaves
        // the screen unchanged.
        binding.btnDeleteAll.clickDebounce {
            val callback = object : CallbackResult<Boolean> {
                override fun callBackSuccess(result: Boolean) {
                    recentSearchAdapter.setData(emptyList(), "", lifecycleScope)
                    // MainScope runs on the main dispatcher, so the visibility change happens on
                    // the UI thread.
                    MainScope().launch {
                        binding.btnDeleteAll.visibility = View.GONE
                    }
                }

                override fun callBackError(error: String?) {
                }
            }
            viewModel.deleteContactSearch(callback)
        }
        // Cancel clears the query before leaving through the view model.
        binding.searchHeader.layoutCancel.clickDebounce {
            binding.searchHeader.editText.setText("")
            viewModel.back()
        }
        binding.layoutEmpty.btnEmpty.clickDebounce {
            binding.searchHeader.editText.setText("")
        }
    }

    override fun initData() {
        // Asks for at most 10 recent contacts, along with the saved search history.
        viewModel.getRecentlyContact(limit = 10)
        viewModel.getRecentContactsSearch()
        binding.searchHeader.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val sss = s.toString()
                    // If the text did not actually change, for example when the same string is set
                    // again, no new search is scheduled.
                    if (sss == searchFor) {
                        return
                    }
                    searchFor = sss
                    // The previous job is cancelled and replaced before the next delayed search is
                    // launched.
                    job.cancel()
                    job = SupervisorJob()
                    // Debounce: only search if the text is unchanged after the delay
                    launch {
                        delay(500)
                        // For example, typing "an" and then "ann" within 500 ms: the first
                        // coroutine wakes, sees searchFor is "ann", and returns. Only "ann" is
                        // searched.
                        if (sss != searchFor) {
                            return@launch
                        }
                        val searchFor2 = searchFor
                        // A non-empty query hides the history and delete rows and searches local
                        // contacts. An empty query brings them back, hides the empty state and
                        // reloads the history.
                        if (searchFor2.isNotEmpty()) {
                            binding.flowDelete.visibility = View.GONE
                            binding.flowRecent.visibility = View.GONE
                            viewModel.searchLocalContact(searchFor2, requireContext())
                        } else {
                            binding.flowDelete.visibility = View.VISIBLE
                            binding.flowRecent.visibility = View.VISIBLE
                            binding.layoutEmpty.ctlEmptyContainer.visibility = View.GONE
                            viewModel.getRecentContactsSearch()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        // The recent section starts visible before any text is typed.
        binding.flowRecent.visibility = View.VISIBLE
    }
}
