/*
 * Wires the login screen's views to LoginViewModel. Tapping the country code opens the picker, and
 * the picker's choice comes back as a fragment result. Phone edits toggle the Continue and clear
 * buttons. syncEvent collects loginAction while the view is started and turns each state into a
 * button, error or navigation change, and initData asks the view model for the session.
 */
package com.pribelia.full.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentLoginBinding
import com.pribelia.full.ui.sdk.PrimaryActionClickListener
import com.pribelia.lite.entity.ui.NeCountryData
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.launch

/**
 * Phone entry of the login flow: the country code comes from the country list, Continue sends
 * code + number (without a leading 0) to LoginViewModel.clickOpenOTP, and a successful login
 * moves on to the OTP screen and keeps the chosen country for parsing contact phones.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding, LoginViewModel>(
    R.layout.fragment_login,
    LoginViewModel::class.java
) {

    override fun setViewModel(): Int = BR.viewModel

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.btnContinue)
    }

    override fun initViews() {
        // Starts disabled for the empty field; afterTextChanged and the login results in syncEvent
        // are what switch it back on.
        binding.btnContinue.isEnabled = false
        binding.imgClearPhone.visibility = View.GONE
        binding.btnContinue.setOnClickListener(PrimaryActionClickListener(binding, 1))
        binding.tvCountryCode.clickDebounce { viewModel.openCountryList() }
        binding.imgClearPhone.clickDebounce { binding.editPhoneNumber.text?.clear() }
        binding.editPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Blank counts as empty, so a phone made only of spaces keeps Continue disabled
                // and the clear icon hidden.
                val hasText = !s.isNullOrBlank()
                binding.btnContinue.isEnabled = hasText
                binding.imgClearPhone.visibility = if (hasText) View.VISIBLE else View.GONE
                // Any edit hides the last login error.
                binding.tvError.visibility = View.GONE
            }
        })
        // Both the request key and the "data" bundle key must match what CountryListFragment sets;
        // a result without that parcelable leaves the shown code unchanged.
        setFragmentResultListener(CountryListFragment.SELECTED_COUNTRY) { _, result ->
            result.getParcelable<NeCountryData>("data")?.let {
                binding.tvCountryCode.text = it.getPhoneWithPlus
            }
        }
    }

    override fun initData() {
        viewModel.getSession()
    }

    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED, restarts on return, and ends with the view lifecycle
            // scope, so the handlers do not touch binding after the view is gone.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginAction.events.collect {
                    // Branch order matters: an in-progress state disables Continue whatever
                    // isSuccess holds, and a state where isDoing is not true and isSuccess is null
                    // matches no branch and changes nothing.
                    when {
                        it.isDoing == true -> binding.btnContinue.isEnabled = false
                        it.isSuccess == true -> {
                            binding.btnContinue.isEnabled = true
                            // The region of the code shown ("+84" -> "VN") is what contact phones parse with
                            preferencesHelperImpl.countryNameCode = PhoneNumberUtil.createInstance(requireContext())
                                .getRegionCodeForCountryCode(binding.tvCountryCode.text.toString().removePrefix("+").toInt())
                            viewModel.openMain()
                        }
                        it.isSuccess == false -> {
                            binding.btnContinue.isEnabled = true
                            binding.tvError.visibility = View.VISIBLE
                            // When the state carries no message, the generic failure string is
                            // shown.
                            binding.tvError.text = it.message ?: getString(R.string.common_failure)
                        }
                    }
                }
            }
        }
    }
}
