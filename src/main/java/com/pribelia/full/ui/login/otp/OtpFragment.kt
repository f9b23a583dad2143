/*
 * Runs a six-box one-time-code screen. Each box stores its character in the view model's otpSet
 * slot and moves focus forward, a delete key can move focus back, and filling the sixth box
 * submits the code through confirmRegisterOTP. syncEvent collects view model and activity-level
 * flows only while the view is at least STARTED. Those collectors update the countdown text,
 * autofill the boxes, show dialogs for expiry, mismatch and resend errors, and finish the
 * activity. initData starts the countdown and onDestroyView stops it. The otpListen collector
 * indexes otpViewArray, which stays empty until initViews fills it.
 */
package com.pribelia.full.ui.login.otp

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentOtpBinding
import com.pribelia.full.extensions.setFocusable
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.DialogUtil
import com.pribelia.full.widget.OtpEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
@ObsoleteCoroutinesApi
class OtpFragment : Hilt_OtpFragment<FragmentOtpBinding, OtpViewModel>(
    R.layout.fragment_otp,
    OtpViewModel::class.java
) {
    /**
     * Filled in initViews with the six boxes in screen order, so index i matches otpSet[i].
     */
    private var otpViewArray: Array<AppCompatEditText> = arrayOf()

    /**
     * Scoped to the host activity, so a code pushed into its otpListen reaches this fragment.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()

    override fun initViews() {
        otpViewArray = arrayOf(
            binding.txtOTP01, binding.txtOTP02, binding.txtOTP03,
            binding.txtOTP04, binding.txtOTP05, binding.txtOTP06
        )

        // Status text is the "sent to" prefix followed by the phone number in bold.
        SpanUtils
            .with(binding.tvStatus)
            .append(getString(R.string.otp_send_to))
            .append(viewModel.getPhone())
            .setBold()
            .create()

        view?.let { KeyboardUtils.showSoftInput(it) }

        binding.txtOTP01.setFocusable()
        // Boxes 1 to 5 write otpSet[0] to otpSet[4] and advance focus. Box 6 has its own watcher
        // below because filling it submits the code.
        otpTextChanged(binding.txtOTP01, 0, binding.txtOTP02)
        otpTextChanged(binding.txtOTP02, 1, binding.txtOTP03)
        otpTextChanged(binding.txtOTP03, 2, binding.txtOTP04)
        otpTextChanged(binding.txtOTP04, 3, binding.txtOTP05)
        otpTextChanged(binding.txtOTP05, 4, binding.txtOTP06)

        binding.txtOTP06.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        // Only the first character of the box is stored, in the last slot.
                        viewModel.otpSet[5] = s[0]

                        // The keyboard is toggled and focus cleared before submitting, so no box
                        // stays active while the code is checked.
                        val imm =
                            Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT)
                        activity?.currentFocus?.clearFocus()

                        // confirmRegisterOTP decides which callback runs. The first opens profile
                        // update and the second launches NetAloSDK with this fragment's context.
                        viewModel.confirmRegisterOTP(
                            {
                                viewModel.openUpdateProfile()
                            },
                            {
                                NetAloSDK.openNetAlo(requireContext())
                            }
                        )
                    } else {
                        // Char 0 marks an empty slot, so clearing the box never leaves a stale
                        // digit in otpSet.
                        viewModel.otpSet[5] = 0.toChar()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Boxes 2 to 6 can send focus back to the box before them. Box 1 has no previous box.
        otpDeleted(binding.txtOTP02, binding.txtOTP01)
        otpDeleted(binding.txtOTP03, binding.txtOTP02)
        otpDeleted(binding.txtOTP04, binding.txtOTP03)
        otpDeleted(binding.txtOTP05, binding.txtOTP04)
        otpDeleted(binding.txtOTP06, binding.txtOTP05)
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.tvChangePhoneNumber)
    }

    override fun syncEvent() {
        // repeatOnLifecycle starts every collector each time the view reaches STARTED and cancels
        // them all when it drops below, so views are touched only while they exist.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.otpListen.events.collect { otp ->
                        Logger.d("1809 - otpListen")
                        val charArray = otp.toCharArray()
                        // Only a six-character code is spread across the boxes, for example
                        // "123456" puts '1' in box 1 and so on. A five-character code is ignored.
                        // Setting the sixth box fires its watcher, so an autofilled code is
                        // submitted at once.
                        if (charArray.size == 6) {
                            for (i in 0 until 6) {
                                otpViewArray[i].setText(charArray[i].toString())
                            }
                        }
                    }
                }
                launch {
                    // Milliseconds become whole seconds before formatting, for example 59500
                    // becomes 59.
                    viewModel.otpCountDownTime.events.collect { millis ->
                        binding.txtTime.text = TimeUtils.second2String(millis / 1000)
                    }
                }
                launch {
                    viewModel.screenState.state.collect { screenState ->
                        if (screenState.state == ScreenState.OTHER || screenState.state == ScreenState.DATA) {
                            view?.let { KeyboardUtils.hideSoftInput(it) }

                            if (screenState.state == ScreenState.OTHER) {
                                activity?.finish()
                            }
                        }
                    }
                }
                launch {
                    viewModel.expireOtp.events.collect { expired ->
                        if (expired) {
                            // The boxes are cleared before the dialog appears. The change-phone
                            // link is shown right away, and pressing OK clears the boxes again,
                            // requests a new code and hides the link.
                            resetOtp()
                            DialogUtil.showMessage(
                                requireContext(),
                                messageRes = R.string.popup_otp_expired,
                                okRes = R.string.popup_confirm,
                                onOkClick = {
                                    resetOtp()
                                    viewModel.resendOtp()
                                    binding.tvChangePhoneNumber.visibility = View.GONE
                                }
                            )
                            binding.tvChangePhoneNumber.visibility = View.VISIBLE
                        }
                    }
                }

                launch {
                    viewModel.showOtpResend.events.collect { show ->
                        if (show) {
                            binding.tvChangePhoneNumber.visibility = View.VISIBLE
                            binding.tvResendOtp.isEnabled = true
                        }
                    }
                }

                launch {
                    // A true value shows the mismatch dialog, and OK clears the boxes so the user
                    // can type again.
                    viewModel.errorOtp.events.collect { expired ->
                        if (expired) {
                            DialogUtil.showMessage(
                                requireContext(),
                                messageRes = R.string.popup_otp_not_match,
                                okRes = R.string.popup_confirm,
                                onOkClick = {
                                    resetOtp()
                                }
                            )
                            binding.tvChangePhoneNumber.visibility = View.VISIBLE
                        }
                    }
                }

                launch {
                    viewModel.errorOtpResend.events.collect { errorMessage ->
                        if (errorMessage.isNotNull()) {
                            DialogUtil.showMessage(
                                requireContext(),
                                messageRes = R.string.error_unauthorized
                            )
                            binding.txtTime.text = TimeUtils.second2String(0)
                            binding.tvChangePhoneNumber.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // A resend clears the boxes, disables this button through resetOtp, requests a new code
        // and hides the change-phone link until a later event shows it.
        binding.tvResendOtp.clickDebounce {
            resetOtp()
            viewModel.resendOtp()
            binding.tvChangePhoneNumber.visibility = View.GONE
        }
    }

    /**
     * Setting each box to null fires its watcher, which writes char 0 into every otpSet slot.
     * Resend stays disabled until showOtpResend emits true.
     */
    private fun resetOtp() {
        binding.txtOTP01.text = null
        binding.txtOTP02.text = null
        binding.txtOTP03.text = null
        binding.txtOTP04.text = null
        binding.txtOTP05.text = null
        binding.txtOTP06.text = null

        binding.txtOTP01.setFocusable()
        binding.tvResendOtp.isEnabled = false
    }

    private fun otpTextChanged(
        text: OtpEditText,
        otpIndex: Int,
        focusNextItem: AppCompatEditText
    ) {
        // A null Editable changes nothing. An empty one zeroes the slot, and a non-empty one
        // stores its first character.
        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        viewModel.otpSet[otpIndex] = s[0]
                        focusNextItem.setFocusable()
                    } else {
                        viewModel.otpSet[otpIndex] = 0.toChar()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun otpDeleted(text: OtpEditText, focusNextItem: AppCompatEditText) {
        // Returning false lets the key reach the box's normal handling, so the delete still erases
        // text after this check runs.
        text.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val imm =
                    text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                var isLabanKeyboard = false

                // Checks whether the active input method is the Laban Key keyboard
                try {
                    val curId = imm.javaClass.getDeclaredField("mCurId")
                    curId.isAccessible = true
                    isLabanKeyboard = curId.get(imm) == "com.vng.inputmethod.labankey/.LatinIME"
                } catch (e: IllegalAccessException) {
                } catch (e: NoSuchFieldException) {
                }

                // With other keyboards, focus moves back only when the box is already empty, so
                // the first delete clears the box and a second one steps back. With Laban Key,
                // every delete moves focus back.
                if (!isLabanKeyboard) {
                    if (text.text.isNullOrEmpty()) {
                        focusNextItem.setFocusable()
                    }
                } else {
                    focusNextItem.setFocusable()
                }
            }

            false
        }
    }

    override fun initData() {
        // The countdown starts here and is stopped in onDestroyView, so it does not outlive the
        // view.
        viewModel.startOtpCountDown()
    }

    /**
     * Binding variable id that the layout uses for the view model.
     */
    override fun setViewModel(): Int = BR.viewModel

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.stopOtpCountDown()
    }
}
