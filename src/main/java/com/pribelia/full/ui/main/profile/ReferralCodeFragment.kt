/*
 * A screen where the user types a referral code and confirms it, reporting the outcome in a
 * dialog. initData wires up the text field: its content controls whether the clear icon shows and
 * whether confirm is enabled. It also hands the confirm button and viewModel.referralAction to
 * setup, whose callback receives a Result. On success the stored referral is reset and the screen
 * closes. On failure the user can stay and retry or leave. syncEvent clears the field whenever
 * cleanReferral emits true, and both collectors run only while the view is at least STARTED.
 */
package com.pribelia.full.ui.main.profile

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.android_utils.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.type.Result
import com.pribelia.base.chat.util.setup
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentReferralCodeBinding
import com.pribelia.full.extensions.setFocusable
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.network.model.response.CampaignResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * binding, viewModel, preferencesHelperImpl and themeHelperImpl are not declared here, so they
 * come from the generic base class built with this layout and ReferralViewModel.
 */
@AndroidEntryPoint
class ReferralCodeFragment : Hilt_ReferralCodeFragment<FragmentReferralCodeBinding, ReferralViewModel>(
    R.layout.fragment_referral_code, ReferralViewModel::class.java
) {

    override fun initData() {
        binding.apply {
            editCode.setFocusable()

            // Show the keyboard only when it is not already visible
            activity?.let {
                // toggleSoftInput flips the keyboard's state, so calling it without this check
                // would close a keyboard that is already open.
                if (KeyboardUtils.getDecorViewInvisibleHeight(it.window) <= 0) {
                    (Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
                        0,
                        0
                    )
                }
            }

            editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // The clear icon appears for any text, but confirm needs non-whitespace,
                        // so typing "  " shows the icon while confirm stays disabled.
                        ivClear.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                        txtConfirm.isEnabled = it.trim().isNotEmpty()
                    }
                }

            })

            ivClear.setOnClickListener {
                // Setting empty text fires afterTextChanged, which hides this icon and disables
                // confirm again.
                editCode.setText("")
                editCode.setFocusable()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The block is cancelled when the view stops and re-run each time it reaches
                // STARTED again, so setup is called anew after every return to the screen.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        txtConfirm.setup(
                            activity,
                            viewModel.referralAction,
                            R.string.profile_referral_code_ok
                        ) { result, _, _ ->
                            when (result) {
                                // The stored referral is replaced with a default CampaignResponse,
                                // and the keyboard is hidden before going back so it does not stay
                                // open on the previous screen.
                                Result.SUCCESS -> {
                                    DialogUtil.showMessage(
                                        requireContext(),
                                        R.string.common_notification,
                                        R.string.common_successfully,
                                        okRes = R.string.btn_text_yes,
                                        onOkClick = {
                                            preferencesHelperImpl.referral = CampaignResponse()
                                            activity?.let { KeyboardUtils.hideSoftInput(it) }
                                            viewModel.onBack()
                                        },
                                        themeHelper = themeHelperImpl
                                    )
                                }

                                // OK has an empty handler, so the user stays here to edit the
                                // code. Only No hides the keyboard and leaves, and touching
                                // outside cannot dismiss the dialog, so one of the two buttons
                                // must be chosen.
                                Result.FAIL -> {
                                    DialogUtil.showMessage(
                                        requireContext(),
                                        R.string.common_notification,
                                        R.string.common_incorrect,
                                        okRes = R.string.btn_text_yes,
                                        cancelRes = R.string.btn_text_no,
                                        canceledOnTouchOutside = false,
                                        themeHelper = themeHelperImpl,
                                        onOkClick = {},
                                        onCancelClick = {
                                            activity?.let { KeyboardUtils.hideSoftInput(it) }
                                            viewModel.onBack()
                                        }
                                    )
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupTheme() {
        binding.apply {
            // buttonLeft may be null, and in that case editCode is not themed either, because both
            // views go through the same call.
            toolbarInfo.buttonLeft?.let { icon ->
                themeHelperImpl.setThemeColorForViews(editCode, icon)
            }

            themeHelperImpl.setThemeStateListForButtonAction(txtConfirm)
        }
    }

    /**
     * Returns the generated binding id of the layout variable named viewModel.
     */
    override fun setViewModel() = BR.viewModel

    override fun initViews() {
        binding.toolbarInfo.setOnLeftClickListener { viewModel.onBack() }
    }

    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.cleanReferral.events.collect {
                        // A false event is ignored, and only true clears the text and refocuses
                        // the field.
                        if (it) {
                            binding.apply {
                                editCode.setText("")
                                editCode.setFocusable()
                            }
                        }
                    }
                }
            }
        }
    }
}
