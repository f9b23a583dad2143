package com.pribelia.full.ui.main.call

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKDataFragment
import com.pribelia.full.databinding.FragmentCallLogBinding
import com.pribelia.full.utils.DialogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallLogCameraFragment :
    BaseSDKDataFragment<FragmentCallLogBinding, CallLogViewModel>(
        R.layout.fragment_call_log,
        CallLogViewModel::class.java
    ) {

    private var isTabAll = true

    private fun addFragment(fragment: Fragment) {
        // Matches on the exact class name string, so renaming CallAllCameraFragment silently
        // leaves isTabAll false. CallMissCameraFragment is not a match because it is a different
        // class.
        isTabAll = fragment.javaClass.simpleName == "CallAllCameraFragment"
        activity?.supportFragmentManager?.commit {
            setReorderingAllowed(true)
            // Replaces whatever fragment currently fills fragmentCall, so only one tab's list is
            // shown at a time.
            replace(R.id.fragmentCall, fragment)
        }
    }

    override fun initData() {

    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun initViews() {
        binding.tabLayout.apply {
            setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.color_grey_959595),
                getThemeColor(themeHelperImpl.getMainColor())
            )
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Stores the chosen tab index so initViews can restore the same tab when the
                    // view is recreated. A null tab is saved as 0.
                    viewModel.cacheCallLogs =
                        viewModel.cacheCallLogs.copy(first = tab?.position ?: 0)
                    when (tab?.position) {
                        0 -> addFragment(CallAllCameraFragment())
                        1 -> addFragment(CallMissCameraFragment())
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            // A negative cached index means no tab has been chosen yet. In that case the code
            // falls back to the "all" tab and stores 0.
            if (viewModel.cacheCallLogs.first >= 0) {
                getTabAt(viewModel.cacheCallLogs.first)?.select()
                when (viewModel.cacheCallLogs.first) {
                    0 -> addFragment(CallAllCameraFragment())
                    1 -> addFragment(CallMissCameraFragment())
                }
            } else {
                viewModel.cacheCallLogs =
                    viewModel.cacheCallLogs.copy(first = 0)
                addFragment(CallAllCameraFragment())
            }
        }
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.toolbar)
        if (themeHelperImpl.isDarkMode()) {
            themeHelperImpl.setThemeColorForViews(binding.toolbar.buttonRight)
        }
    }

    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // binding is never touched while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.callLogScreenState.state.collect { screenState: ScreenStateObj ->
                        // Only the "all" tab hides the tab bar when there is nothing to show
                        if (isTabAll) {
                            // Only the EMPTY state hides the tab bar; every other state shows it.
                            binding.flTabLayout.isVisible =
                                screenState.state != ScreenState.EMPTY
                        }
                    }
                }
            }
        }
        binding.toolbar.setOnRightClickListener {
            confirmDeleteAll()
        }
    }

    /**
     * Asks before deleting every call log of the shown tab.
     */
    private fun confirmDeleteAll() {
        DialogUtil.showMessage(
            context,
            titleRes = R.string.delete,
            okRes = R.string.btn_text_yes,
            cancelRes = R.string.btn_text_no,
            onOkClick = { viewModel.deleteAllCallLogs(!isTabAll) }
        )
    }
}
