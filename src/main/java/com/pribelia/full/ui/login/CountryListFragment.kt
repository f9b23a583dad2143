/*
 * Shows a searchable country list, hands the chosen country back through the fragment result API
 * under SELECTED_COUNTRY, then dismisses itself. initViews styles the search header, asks the view
 * model for the country list and wires a debounced text watcher. initData collects the view
 * model's country events while started and builds a fresh adapter for each emission. Searches only
 * filter once countryDataAdapter has been set by an emission; typing before that does nothing.
 */
package com.pribelia.full.ui.login

import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentCountryListBinding
import com.pribelia.full.ui.login.adapter.CountryDataAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CountryListFragment :
    Hilt_CountryListFragment<FragmentCountryListBinding, LoginViewModel>(R.layout.fragment_country_list, LoginViewModel::class.java) {

    companion object {
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
    }

    override fun setViewModel(): Int = BR.viewModel

    override fun setLayoutHeight(): Int = 4

    /**
     * Job of the pending debounced search; it is replaced on every real text change so the
     * previous delay is cancelled.
     */
    private var jobSearch: CompletableJob = SupervisorJob()

    override fun initViews() {
        binding.searchHeader.vExpand.isVisible = true
        binding.searchHeader.rlSearchHeader.layoutParams.height =
            requireContext().resources.getDimension(R.dimen.dp_88).toInt()
        binding.searchHeader.searchLayout.setBackgroundResource(R.drawable.all_style_background_search_country)
        binding.searchHeader.editText.setHint(R.string.search)
        binding.searchHeader.layoutCancel.text = getString(R.string.str_cancel)
        KeyboardUtils.hideSoftInput(requireActivity())

        binding.searchHeader.layoutCancel.clickDebounce {
            dismiss()
        }

        viewModel.getCountryListData()

        binding.searchHeader.editText.addTextChangedListener(object : TextWatcher {
            private var searchFor = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s.toString().trim()
                // Ignores edits that leave the trimmed text unchanged, such as adding a trailing
                // space, so the delay is not restarted.
                if (searchText == searchFor) return

                searchFor = searchText

                // Cancelling and replacing the job drops any pending search; e.g. typing 'f' then
                // 'r' within 500 ms filters only for 'fr'.
                jobSearch.cancel()
                jobSearch = SupervisorJob()

                lifecycleScope.launch(jobSearch) {
                    // debounce: only filter if the text is unchanged after the delay
                    delay(500)
                    if (searchText != searchFor) return@launch

                    countryDataAdapter?.filter(searchFor, lifecycleScope)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing text that starts with a space re-enters this watcher with empty text,
                // which ends the cycle.
                if (s.toString().startsWith(" ")) {
                    binding.searchHeader.editText.setText("")
                }
            }
        })
    }

    private var countryDataAdapter: CountryDataAdapter? = null

    override fun setupTheme() {
        themeHelperImpl.setHeaderTheme(binding.searchHeader.rlSearchHeader)
        themeHelperImpl.setThemeColorForViews(binding.searchHeader.imgSearch)
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getCountryDataObservable.events.collect {
                        // A new adapter is built per emission; a click passes the selected item as
                        // "data" to the caller and closes.
                        val countryDataAdapter = CountryDataAdapter { data, _, _ ->
                            setFragmentResult(SELECTED_COUNTRY, bundleOf("data" to data))
                            dismiss()
                        }

                        binding.rcvCountry.adapter = countryDataAdapter

                        countryDataAdapter.swapData(it)
                        this@CountryListFragment.countryDataAdapter = countryDataAdapter
                    }
                }
            }
        }
    }
}
