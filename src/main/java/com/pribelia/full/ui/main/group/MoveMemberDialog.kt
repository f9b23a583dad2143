/*
 * Shows a bottom dialog listing the current user's own groups, other than the group passed in the
 * navigation arguments, and calls moveMember when one of them is tapped. initViews builds the
 * adapter, whose click handler runs moveMember on an IO coroutine. Failure shows a snackbar.
 * Success shows a message dialog whose OK button dismisses this dialog and opens the chat of the
 * argument group. initData starts a server sync and collects the activity-scoped group list and
 * screen state into the adapter and empty view. Search input is debounced by 500 ms, and then it
 * either filters the adapter or syncs again.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.Lifecycle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.MoveMemberDialogBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.group.adapter.MoveMemberListGroupAdapter
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoveMemberDialog :
    Hilt_MoveMemberDialog<MoveMemberDialogBinding, GroupViewModel>(R.layout.move_member_dialog, GroupViewModel::class.java) {

    /**
     * Scoped to the host activity, so the group list and sync state are the same instance that the
     * activity's other fragments see.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels<MainSdkViewModel>()
    private lateinit var moveMemberListGroupAdapter: MoveMemberListGroupAdapter
    private val args: MoveMemberDialogArgs by navArgs()
    /**
     * Set from the navigation arguments in initViews. While it is null, no move is attempted and
     * no chat is opened.
     */
    private var neGroup: NeGroup? = null

    override fun initViews() {
        neGroup = args.neGroup
        moveMemberListGroupAdapter =
            MoveMemberListGroupAdapter(onRecyclerViewItemClick =  { newNeGroup, _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Both ids must parse as Long. For example, "12" gives 12L, but a null or
                    // non-numeric id makes the tap do nothing, with no message.
                    neGroup?.id?.toLongOrNull()?.let { oldGroupId ->
                        newNeGroup.id?.toLongOrNull()?.let { newGroupId ->
                            viewModel.moveMember(
                                preferencesHelperImpl.getUserId,
                                oldGroupId,
                                newGroupId,
                                object : CallbackResult<Any?> {
                                    override fun callBackError(message: String?) {
                                        // Switches to Main because showSnackBar touches views, and
                                        // the shown code does not guarantee which thread the
                                        // callback arrives on.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            if (message.isNull()) {
                                                showSnackBar(R.string.text_error_move_member)
                                            } else {
                                                showSnackBar(message)
                                            }
                                        }
                                    }

                                    override fun callBackSuccess(data: Any?) {
                                        // The callback must deliver a Boolean; a null or
                                        // non-Boolean value makes this cast throw.
                                        val isMoveSuccess = data as Boolean
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            if (isMoveSuccess) {
                                                // Captured before dismiss() so the OK handler still
                                                // has the source group.
                                                val neGroupMoveMember = neGroup
                                                DialogUtil.showMessage(
                                                    requireContext(),
                                                    R.string.move_success_title,
                                                    R.string.move_success_description,
                                                    R.string.popup_set_time_finish,
                                                    onOkClick = { _ ->
                                                        dismiss()
                                                        neGroupMoveMember?.let {
                                                            // Opens the chat of the source group, not of the
                                                            // group that was chosen.
                                                            viewModel.openChat(it)
                                                        }
                                                    },
                                                    themeHelper = themeHelperImpl
                                                )
                                            } else {
                                                showSnackBar(R.string.text_error_move_member)
                                            }
                                        }
                                    }

                                })
                        }
                    }
                }
            }, themeHelperImpl = themeHelperImpl)
        binding.recyclerView.adapter = moveMemberListGroupAdapter
        // The spinner is cleared at once; the sync result reaches the list later through the
        // listGroup collector in initData.
        binding.swipeLayout.setOnRefreshListener {
            binding.swipeLayout.isRefreshing = false
            mainSdkViewModel.syncGroup(SyncType.LIST_SYNC_SERVER)
        }

        binding.layoutSearch.editSearch.addTextChangedListener(object : TextWatcher {
            // The last trimmed query, kept across callbacks so that delayed jobs can tell whether
            // they are stale.
            private var searchFor = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s.toString().trim()
                // Text that trims to the same query, such as "ab" becoming "ab ", starts no new
                // search.
                if (searchText == searchFor) return
                searchFor = searchText
                lifecycleScope.launch {
                    delay(500)  //delay for search task.... to avoid searching every character input
                    // Each change starts its own job. If "a" and then "ab" are typed within 500
                    // ms, the "a" job wakes, sees "ab", and returns, so only the last query runs.
                    if (searchText != searchFor) return@launch
                    // Clearing the box syncs from the server instead of resetting the filter, and
                    // the collector then refills the list.
                    if (searchFor.isEmpty()) {
                        mainSdkViewModel.syncGroup(SyncType.LIST_SYNC_SERVER)
                    } else {
                        moveMemberListGroupAdapter.filter(searchFor, lifecycleScope)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initData() {
        mainSdkViewModel.syncGroup(SyncType.LIST_SYNC_SERVER)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED, restart when it returns,
            // and are cancelled with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.listGroup.state.collect { listGroup ->
                        val groupsOwn = ArrayList<NeGroup>()
                        // A group is kept only if it is not the source group, its type is 2 or 4,
                        // and its owner is the current user. The source group is excluded even
                        // when the user owns it.
                        listGroup.forEach {
                            if (it.id != neGroup?.id) {
                                if (it.type == 2 || it.type == 4) {
                                    if (it.owner?.id == preferencesHelperImpl.getUserId) {
                                        groupsOwn.add(it)
                                    }
                                }
                            }
                        }
                        moveMemberListGroupAdapter.swapData(groupsOwn)
                        // This checks the unfiltered list, so a non-empty list whose groups are
                        // all filtered out leaves the adapter empty without setting the empty
                        // state here.
                        if (listGroup.isEmpty()) {
                            binding.emptyView.setEmptyState()
                        }
                    }
                }
                launch {
                    mainSdkViewModel.groupScreenState.events.filterNotNull().collect {
                        // An EMPTY event shows the empty state only when the adapter holds no
                        // data, so a populated list is not covered; any other state is passed to
                        // the empty view.
                        if (it.state == ScreenState.EMPTY) {
                            if (moveMemberListGroupAdapter.getData.isEmpty()) {
                                binding.emptyView.setEmptyState()
                            }
                        } else {
                            binding.emptyView.setScreenState(it)
                        }
                    }
                }
            }
        }
        // Debounced so that repeated taps on the close icon do not call dismiss() again and again.
        binding.icClose.clickDebounce { dismiss() }
    }

    /**
     * Binding variable id under which the base class binds the view model to the layout.
     */
    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setupTheme() {
        // Applies the theme colours to the close icon.
        themeHelperImpl.setThemeColorForViews(binding.icClose)
    }
}
