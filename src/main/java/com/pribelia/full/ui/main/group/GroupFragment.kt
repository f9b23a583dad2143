/*
 * Shows the user's group conversations in a paged list and keeps them in step with the server and
 * the device contacts. initData starts group and contact syncing and, depending on
 * checkPermissionContact, either watches the contacts provider or runs a one-off contact sync
 * task. initViews builds the adapter, paging listener, toolbar and pull-to-refresh. Data actions
 * go through the activity-scoped MainSdkViewModel, while navigation goes through the fragment's
 * own viewModel. While resumed, the fragment marks itself in NetAloSDK.fragmentDisplay and clears
 * notifications, and syncEvent collects only while the view is started.
 */
package com.pribelia.full.ui.main.group

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentGroupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.group.adapter.ListGroupAdapter
import com.pribelia.full.ui.main.profile.adapter.EndlessRecyclerViewScrollListener
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.DialogUtil
import com.pribelia.full.widget.EmptyView
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupFragment : Hilt_GroupFragment<FragmentGroupBinding, GroupViewModel>(
    R.layout.fragment_group, GroupViewModel::class.java
) {
    /**
     * Lazy, so requireContext first runs in onResume, when the fragment is attached.
     */
    private val notificationManager: NotificationManager by lazy {
        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Activity-scoped, so other fragments of the same activity share its sync and delete state.
     */
    val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    /**
     * Kept as a field so pull-to-refresh can reset its paging state.
     */
    private var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener? = null
    private var contactObserver: ContentObserver? = null
    lateinit var groupAdapter: ListGroupAdapter

    override fun setViewModel(): Int {
        // Binding variable id under which the layout receives viewModel.
        return BR.viewModel
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.toolbar)
        // In dark mode, the toolbar's left and right buttons are tinted as well as the toolbar.
        if (themeHelperImpl.isDarkMode) {
            themeHelperImpl.setThemeColorForViews(binding.toolbar.buttonLeft, binding.toolbar.buttonRight)
        }

    }

    override fun initData() {
        // The pull-to-refresh handler repeats this same group sync.
        mainSdkViewModel.syncGroup(null)
        // Contact sync runs after a 100 ms delay in lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            delay(100)
            // checkPermissionContact runs one of its two lambdas, and each syncs contacts from a
            // different SyncType source.
            checkPermissionContact(
                { mainSdkViewModel.syncContact(SyncType.LIST_SYNC_SERVER) }
            ) { mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB) }
        }
        binding.emptyView.newActionListener = object : EmptyView.NewActionListener {
            override fun onStartNewAction() {
                viewModel.openNewMessageDialog()
            }
        }
        // The same check chooses between observing contact changes and a single sync task on the
        // IO dispatcher.
        checkPermissionContact({
            val contentResolver: ContentResolver? = requireContext().contentResolver
            if (contentResolver != null) {
                val uri = ContactsContract.Contacts.CONTENT_URI
                // The main-looper handler makes the observer's callbacks arrive on the main
                // thread.
                val handler = Handler(Looper.getMainLooper())
                // Registered on every initData call; any earlier observer is removed first, and the
                // current one is removed when the view is destroyed.
                contactObserver?.let { contentResolver.unregisterContentObserver(it) }
                val observer = GroupContactObserver(this, handler)
                contactObserver = observer
                // notifyForDescendants is true, so a change to any row under the contacts URI
                // triggers the observer.
                contentResolver.registerContentObserver(uri, true, observer)
            }
        }) {
            lifecycleScope.launch(Dispatchers.IO) {
                GroupContactSyncTask(this@GroupFragment)()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause and set on resume, so it names this fragment only while it is in the
        // foreground.
        NetAloSDK.fragmentDisplay = null
    }

    override fun onDestroyView() {
        // If the fragment is already detached, context is null and no unregister call is made.
        contactObserver?.let { context?.contentResolver?.unregisterContentObserver(it) }
        contactObserver = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        NetAloSDK.fragmentDisplay = "GROUP_FRAGMENT"
        // Removes every notification this app has posted each time the list comes to the
        // foreground.
        notificationManager.cancelAll()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        // The third callback picks a confirmation dialog from the group's type and whether the
        // user leads it.
        groupAdapter = ListGroupAdapter(preferencesHelperImpl.getUserId, LanguageUtils.getLanguage(), preferencesHelperImpl, viewModel.groupRepository, {
            viewModel.openChat(it)
        }, {
            viewModel.openGroupMore(it)
        }, {
            // type 4: channel, type 2: group with several members
            if (it.type == 4 && viewModel.isLeaderInGroup(it.owner)) {
                // A leader of a channel gets a dialog that offers both leaving and deleting.
                DialogUtil.show(requireContext(), null, null, R.string.text_leave, R.string.str_cancel,
                    R.string.delete, null, null, StringUtils.getString(R.string.delete_or_leave_channel),
                    { _ -> leaveChannel(it) }, null, { _ ->
                        deleteChannel(it)
                    }, false, themeHelperImpl)
            } else if (it.type == 2 && viewModel.isLeaderInGroup(it.owner)) {
                // A type 2 group whose member list is null is treated as having no members.
                if ((it.members?.size ?: 0) > 1) {
                    DialogUtil.show(requireContext(), R.string.popup_confirm, R.string.popup_confirm_deleted_conversation, R.string.btn_text_yes, R.string.btn_text_no,
                        null, null, null, null, { _ -> deleteConversation(it) }, null, null, true, themeHelperImpl)
                } else {
                    DialogUtil.show(requireContext(), R.string.popup_confirm, R.string.popup_confirm_deleted_conversation, R.string.btn_text_yes, R.string.btn_text_no,
                        null, null, null, null, { _ -> deleteGroup(it) }, null, null, true, themeHelperImpl)
                }
            } else {
                // Non-leaders, and groups of any other type, always get the deleteGroup
                // confirmation.
                DialogUtil.show(requireContext(), R.string.popup_confirm, R.string.popup_confirm_deleted_conversation, R.string.btn_text_yes, R.string.btn_text_no,
                    null, null, null, null, { _ -> deleteGroup(it) }, null, null, true, themeHelperImpl)
            }
        }, themeHelperImpl)
        binding.rcvGroup.apply {
            setHasFixedSize(true)
            // Without an item animator, list updates are applied without change animations.
            itemAnimator = null
            adapter = groupAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // layoutManager is assigned on the line above, so the listener receives the
            // LinearLayoutManager.
            endlessRecyclerViewScrollListener = GroupLoadMoreListener(this@GroupFragment, layoutManager)
            addOnScrollListener(
                endlessRecyclerViewScrollListener!!
            )
        }
        binding.toolbar.apply {
            // classId 0 makes the left button open search.
            setOnLeftClickListener(GroupClickListener(this@GroupFragment, 0))
            setOnRightClickListener { viewModel.openNewMessageDialog() }
        }
        binding.swipeLayout.apply {
            setOnRefreshListener {
                // The spinner is hidden at once rather than when the sync finishes.
                binding.swipeLayout.isRefreshing = false
                endlessRecyclerViewScrollListener?.resetState()
                // This keeps at most the first 20 rows: with 35 items, rows 0 to 19 stay, with 7
                // all stay, and with 0 the list becomes empty before the resync fills it again.
                val oldList = groupAdapter.getData.subList(0, if (groupAdapter.itemCount > 20) 20 else if (groupAdapter.itemCount > 0) groupAdapter.itemCount else 0)
                groupAdapter.display(oldList)
                mainSdkViewModel.syncGroup(null)
            }
        }
    }

    private fun deleteConversation(type: NeGroup) {
        // Passes true along with the group. Each of these wrappers hands the NeGroup straight to
        // MainSdkViewModel.
        mainSdkViewModel.deleteConversation(true, type)
    }

    private fun deleteChannel(type: NeGroup) {
        mainSdkViewModel.deleteChannel(type)
    }

    private fun leaveChannel(type: NeGroup) {
        mainSdkViewModel.leaveChannel(true, type)
    }

    private fun deleteGroup(type: NeGroup) {
        // A group is deleted through removeCallGroup, with the group as its first argument.
        mainSdkViewModel.removeCallGroup(type, true)
    }

    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // and it ends with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                syncEvent(this@GroupFragment)
            }
        }

    }
}
