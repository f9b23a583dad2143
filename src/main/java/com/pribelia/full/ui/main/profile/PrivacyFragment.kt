/*
 * Shows the privacy settings screen, whose single switch is bound straight to the
 * privacySeenEnabled preference. The switch starts from the saved value, and each toggle writes
 * back at once without going through the view model.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.findNavController
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentPrivacyBinding
import com.pribelia.full.extensions.hideKeyboard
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
            hideKeyboard()
            it.findNavController().popBackStack()
        }

        // The stored value is applied before the listener is attached, so restoring the initial
        // state does not trigger a redundant write.
        binding.switchPrivacySeen.isChecked = preferencesHelperImpl.privacySeenEnabled
        binding.switchPrivacySeen.setOnCheckedChangeListener { _, isChecked ->
            preferencesHelperImpl.privacySeenEnabled = isChecked
        }

    }

    override fun initData() {

    }

}
