package com.pribelia.full.ui.main.profile

import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentPrivacyBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyFragment :
    Hilt_PrivacyFragment<FragmentPrivacyBinding, ProfileViewModel>(
        R.layout.fragment_privacy,
        ProfileViewModel::class.java
    ) {

    override fun setViewModel(): Int = BR.viewModel

    override fun syncEvent() {

    }


    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.toolbar, binding.switchPrivacySeen)
    }

    override fun initViews() {
        binding.toolbar.setOnLeftClickListener {
            it.hideKeyboard()
            it.findNavController().popBackStack()
        }

        // The switch is set before the listener is attached, so restoring the saved value does not
        // write it back to preferences.
        binding.switchPrivacySeen.isChecked = preferencesHelperImpl.getPrivacySeenEnabled()
        // Every toggle is saved at once; there is no separate confirm step.
        binding.switchPrivacySeen.setOnCheckedChangeListener { _, isChecked ->
            preferencesHelperImpl.setPrivacySeenEnabled(isChecked)
        }

    }

    override fun initData() {

    }

}
