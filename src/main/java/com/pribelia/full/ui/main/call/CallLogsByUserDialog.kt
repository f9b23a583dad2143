package com.pribelia.full.ui.main.call

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.PopupViewAllCallLogBinding
import com.pribelia.full.ui.main.call.adapter.CallLogAdapter
import com.pribelia.full.ui.main.group.GroupViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallLogsByUserDialog :
    BaseSDKBottomDialog<PopupViewAllCallLogBinding, GroupViewModel>(R.layout.popup_view_all_call_log, GroupViewModel::class.java) {

    /**
     * Scoped to this dialog through viewModels(), separate from the GroupViewModel used by the
     * base class and layout binding.
     */
    private val callLogViewModel: CallLogViewModel by viewModels()
    private lateinit var callLogsAdapter: CallLogAdapter

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setupTheme() {

    }

    override fun initViews() {
        // Debounced so repeated taps on close issue only one dismiss.
        binding.icClose.clickDebounce {
            dismiss()
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The adapter must be assigned before initData starts collecting, since the collector
            // calls display on this lateinit field and would throw if it were unset.
            callLogsAdapter = CallLogAdapter(
                viewModel.getUser,
                LanguageUtils.getLanguage(),
                true,
                themeHelperImpl,
                {
                },
                {
                },
                { log, _, _ ->
                    Logger.d("CallLogAdapter Item Click $log")
                })
            this.adapter = this@CallLogsByUserDialog.callLogsAdapter
        }
    }

    override fun initData() {
        // Collection restarts each time the lifecycle reaches the given state and is cancelled
        // when it drops below it, so the adapter is never updated while the dialog is stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    callLogViewModel.callLogsByUser.events.collect { list ->
                        callLogsAdapter.display(list)
                    }
                }
            }
        }
    }

    override fun setViewModel() = BR.viewModel

}
