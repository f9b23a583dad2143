/*
 * Shows registered users in a RecyclerView and, once contact permission is granted, asks the
 * activity-scoped SDK view model to sync the contact list with the server. initViews attaches the
 * adapter and initData starts the permission check, so the list depends on what the sync later
 * delivers.
 */
package com.pribelia.full.ui.main.chat

import androidx.fragment.app.activityViewModels
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentRegisteredUserBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.chat.adapter.RegisteredUserAdapter
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.lite.define.SyncType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisteredUserFragment : Hilt_RegisteredUserFragment<FragmentRegisteredUserBinding, ContactViewModel>(R.layout.fragment_registered_user, ContactViewModel::class.java) {

    companion object {
        const val TAG = "_" + "RegisteredUserFragment"
    }

    private lateinit var registeredUserAdapter: RegisteredUserAdapter

    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * the sync request goes to activity-wide state rather than state tied to this fragment.
     */
    private val mainSdkViewModel by activityViewModels<MainSdkViewModel>()

    override fun initViews() {
        registeredUserAdapter = RegisteredUserAdapter { item, _, position ->

        }
        binding.recyclerView.adapter = registeredUserAdapter
    }

    override fun initData() {
        // The sync runs only from the granted-permission callback, and the trailing lambda passed
        // for the other outcome does nothing.
        checkPermissionContact(callback = {
            mainSdkViewModel.syncContact(SyncType.LIST_SYNC_SERVER)
        }) {}
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setupTheme() {

    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }
}
