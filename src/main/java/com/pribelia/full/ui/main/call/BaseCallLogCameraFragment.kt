/*
 * Shows a list of call logs in a recycler view, backed by a call log view model whose cached list
 * is redrawn when the views are rebuilt. initViews builds the adapter and wires its image, delete
 * and item taps to the view model. syncEvent then collects the view model's contact, call, screen
 * state and call log streams while the view is at least started. Each new call log list updates
 * both the adapter and the view model's cache, and pull to refresh asks the view model for logs
 * again.
 */
package com.pribelia.full.ui.main.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseCoreCallCameraFragment
import com.pribelia.full.databinding.FragmentBaseCallLogsBinding
import com.pribelia.full.ui.main.call.adapter.CallLogAdapter
import com.pribelia.full.widget.EmptyView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class BaseCallLogCameraFragment : BaseCoreCallCameraFragment<FragmentBaseCallLogsBinding, CallLogViewModel>(R.layout.fragment_base_call_logs, CallLogViewModel::class.java) {
    private lateinit var callLogAdapter: CallLogAdapter
    /**
     * False by default; it is passed to the view model when loading and deleting logs, and
     * subclasses can set it.
     */
    protected var isMissCall = false
    private var syncJob: Job? = null
    final override fun setupTheme() = Unit
    final override fun initViews() {
        with(binding.rcvCallLogs) {
            setHasFixedSize(true)
            callLogAdapter = CallLogAdapter(viewModel.getUser, LanguageUtils.language, themeHelperImpl = themeHelperImpl, onImage = { item ->
                viewModel.gotoChatInfoDialog(item) { message ->
                    if (message == null) showSnackBar(getString(R.string.text_error_show_user_info))
                    else showSnackBar(message)
                }
            }, onDeleted = { item ->
                viewModel.deletedCallLogs(item, isMissCall)
            }, onItem = { item, _, _ ->
                Logger.e("TAG_contactAdapter Item Click")
                // Call the first participant that is not the current user
                item.calleeIds?.firstOrNull { it.toLongOrNull() != viewModel.getUserId }?.apply {
                    // A callee id that does not parse as a number still matches, since null
                    // differs from the user id, so checkCall can receive null.
                    checkCall(this.toLongOrNull(), item.mediaType == 2)
                }
            })
            adapter = callLogAdapter
            // The cache is redrawn only when its first value is zero or more and it holds a list,
            // so a rebuilt view shows the last logs before any new event arrives.
            if (viewModel.cacheCallLogs.first >=0 && viewModel.cacheCallLogs.second!= null) {
                viewModel.cacheCallLogs.let { logs->
                    callLogAdapter.display(logs.second ?:listOf())
                    binding.rcvCallLogs.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun syncEvent() {
        // Cancelling the previous job first stops a re-run from leaving two sets of collectors on
        // the same streams.
        syncJob?.cancel()
        syncJob = viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view drops below STARTED and are launched again when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A contact change re-runs syncEvent, which replaces the running collectors
                    // with a new set and sets the refresh listener again.
                    viewModel.contactChange.events.collect { isContact ->
                        if (isContact) syncEvent()
                    }
                }
                launch {
                    callEvent()
                }
                launch {
                    viewModel.callLogScreenState.state.collect {
                        if (it.state == ScreenState.EMPTY) {
                            // An EMPTY state shows the empty view only while the adapter holds no
                            // items, so a list already on screen stays visible.
                            if (callLogAdapter.getData.isEmpty()) binding.emptyView.setEmptyState()
                        } else binding.emptyView.setScreenState(it)
                    }
                }
                launch {
                    viewModel.groupCallLogs.events.collect { items ->
                        binding.swipeLayout.isRefreshing = false
                        // Only the list half of the cache is replaced, and its first value is kept
                        // as it was.
                        viewModel.cacheCallLogs = viewModel.cacheCallLogs.copy(second = items)
                        callLogAdapter.display(items)
                        if (items.isEmpty()) binding.emptyView.setEmptyState()
                        binding.rcvCallLogs.smoothScrollToPosition(0)
                    }
                }
            }
        }

        // Each call to syncEvent sets this listener again, replacing the previous one.
        binding.swipeLayout.setOnRefreshListener {
            viewModel.getCallLogs(isMissCall)
        }
    }

    final override fun initData() {
        // Tapping the empty view's action opens the new call dialog.
        binding.emptyView.newActionListener = object :EmptyView.NewActionListener{
            override fun onStartNewAction() {
                viewModel.gotoNewCallDialog()
            }
        }
    }


    final override fun setViewModel() = BR.viewModel
}
