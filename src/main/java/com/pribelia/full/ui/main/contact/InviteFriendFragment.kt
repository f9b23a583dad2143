/*
 * Shows a list of contacts not yet registered, lets the user tick some of them and then sends one
 * SMS invite to all ticked phone numbers. The view model's `listContactNotRegister` events feed
 * the adapter. Adapter callbacks add or remove entries in `neContacts`, and each change updates
 * the toolbar count and the invite button. The collector in `initData` calls
 * `inviteFriendAdapter`, which is assigned only in `initViews`, so the adapter must exist before
 * the first event arrives.
 */
package com.pribelia.full.ui.main.contact

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.PopupInviteFriendBinding
import com.pribelia.full.ui.main.contact.adapter.InviteFriendAdapter
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InviteFriendFragment :
    Hilt_InviteFriendFragment<PopupInviteFriendBinding, ContactViewModel>(
        R.layout.popup_invite_friend,
        ContactViewModel::class.java
    ) {

    lateinit var inviteFriendAdapter: InviteFriendAdapter

    /**
     * Ticked contacts in the order they were ticked, which also becomes the order of SMS
     * recipients.
     */
    private val neContacts = arrayListOf<NeUser>()

    override fun initData() {
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // drops below that, so no list updates reach the adapter while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.listContactNotRegister.events.collect {
                        inviteFriendAdapter.setData(it, lifecycleScope)
                    }
                }
            }
        }
        // The load is requested after the collector is launched, so its result goes to the
        // adapter.
        viewModel.getListContactNotRegister()
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun initViews() {
        // `neContacts` is still empty here, so the count shows 0 and the invite button starts
        // hidden.
        changeInviteCount(neContacts.size)
        binding.toolbarInfo.setColorTextLeft(ContextCompat.getColor(requireContext(), R.color.color_sub_text_3))
        binding.toolbarInfo.setColorTextRight(ContextCompat.getColor(requireContext(), R.color.color_sub_text_3))
        binding.toolbarInfo.setColorTextTitle(ContextCompat.getColor(requireContext(), R.color.color_sub_text))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The second callback toggles a selection, the third opens an invite for a single contact,
        // and the fourth shows an error when the adapter reports the invite maximum.
        inviteFriendAdapter = InviteFriendAdapter({ _, _, _ ->

        }, { data, _, check ->
            if (check) {
                neContacts.add(data)
                changeInviteCount(neContacts.size)
            } else {
                // Unticking matches by phone number, not by object identity.
                removeNeContact(data)
            }
        }, { phoneNumber, name ->
            viewModel.openInviteFriend(name, phoneNumber)
        }, {
            DialogUtil.showError(requireContext(), R.string.message_maximum_invite_friends, R.string.popup_confirm, themeHelperImpl)
        }, themeHelperImpl)

        binding.recyclerView.adapter = inviteFriendAdapter
        binding.toolbarInfo.setOnLeftClickListener {
            dismiss()
        }
        binding.layoutSearch.icClear.clickDebounce {
            binding.layoutSearch.editSearch.text = null
            // Clearing filters at once with an empty query instead of waiting for the debounce.
            inviteFriendAdapter.filter("", lifecycleScope)
        }

        // Filter only once the search text has stayed unchanged for 500 ms
        binding.layoutSearch.editSearch.addTextChangedListener(object : TextWatcher{
            // Holds the latest trimmed query, and each launched coroutine compares its own
            // captured text against it.
            private var searchFor = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s.toString().trim()
                // Edits that change only surrounding whitespace give the same trimmed text and
                // start no new filter.
                if (searchText == searchFor)
                    return
                searchFor = searchText
                lifecycleScope.launch {
                    delay(500)
                    // If "ab" is typed and then "abc" within 500 ms, the "ab" coroutine finds
                    // `searchFor` is "abc" and exits, so only "abc" is filtered.
                    if (searchText != searchFor)
                        return@launch
                    inviteFriendAdapter.filter(searchFor, lifecycleScope)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.tvInviteFriend.clickDebounce {
            // With nothing ticked, the button just closes the popup.
            if (neContacts.isEmpty()) {
                dismiss()
                return@clickDebounce
            }
            // SMS recipients are separated by ';'
            var listPhone = ""
            for (i in neContacts.indices) {
                // For phones 111 and 222, the loop builds "111;222", with no separator after the
                // last number.
                listPhone = if (i == neContacts.size - 1) {
                    "$listPhone${neContacts[i].phone}"
                } else {
                    "$listPhone${neContacts[i].phone};"
                }
            }
            AppUtils.sendSMSIntent(listPhone, requireContext())
            dismiss()
        }
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.tvInviteFriend)
    }

    private fun changeInviteCount(size: Int) {
        // The toolbar's right text shows the current number of ticked contacts.
        binding.toolbarInfo.setTextRight(String.format(requireContext().resources.getString(R.string.str_invite_friend_count), size))
        if (size == 0) {
            binding.tvInviteFriend.visibility = View.GONE
        } else {
            // The plural resource picks its wording from `size` and also inserts `size` into the
            // text.
            binding.tvInviteFriend.text = resources.getQuantityString(R.plurals.btn_invite_friend_count, size, size)
            binding.tvInviteFriend.visibility = View.VISIBLE
        }
    }

    private fun removeNeContact(user: NeUser) {
        for (i in neContacts.indices) {
            // Only the first entry with the same phone is removed, and the loop stops right away
            // because removing an item shifts the indices.
            if (neContacts[i].phone == user.phone) {
                neContacts.removeAt(i)
                changeInviteCount(neContacts.size)
                break
            }
        }
    }

}
