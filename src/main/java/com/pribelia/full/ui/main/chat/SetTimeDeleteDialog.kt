/*
 * Lets the user pick a secret-chat message timeout from a fixed list of second values, with zero
 * shown as the turn-off label. The picker opens on the value passed to show. Finish saves the
 * chosen value through ChatViewModel and closes the dialog, and it stays disabled until the
 * selection moves off that starting value. show must set curValue before initViews runs, because
 * initViews reads it to place the picker.
 */
package com.pribelia.full.ui.main.chat

import android.widget.NumberPicker
import androidx.fragment.app.FragmentManager
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewSetTimePopupBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetTimeDeleteDialog() :
    Hilt_SetTimeDeleteDialog<ViewSetTimePopupBinding, ChatViewModel>(
        R.layout.view_set_time_popup,
        ChatViewModel::class.java
    ) {
    companion object {
        private val TAG: String = javaClass.simpleName
    }

    /**
     * Set by show before the dialog is displayed, then read by initViews to pick the starting
     * entry and to decide when Finish is enabled.
     */
    private var curValue = 0

    override fun initViews() {
        val listTime = arrayOf(0, 2, 5, 10, 30, 60, 90)
        val listTimeString = listTime.map {
            if (it == 0) {
                StringUtils.getString(R.string.popup_set_time_turn_off)
            } else {
                "$it " + StringUtils.getString(R.string.popup_set_time_second)
            }
        }
            .toTypedArray()

        binding.numberPicker.apply {
            this.maxValue = listTime.size - 1
            this.minValue = 0
            wrapSelectorWheel = false
            displayedValues = listTimeString
            // The picker works on indexes into listTime, so the current timeout is turned into its
            // position, for example curValue 5 selects index 2.
            this.value = listTime.indexOf(curValue)
            setFormatter { i -> listTimeString[i] }

            // Finish is enabled only when the selection differs from the start: starting at 5
            // (index 2), moving to 10 (index 3) enables it, and moving back disables it.
            this.setOnValueChangedListener { picker, oldVal, newVal ->
                binding.txtFinish.isEnabled = newVal != listTime.indexOf(curValue)
            }
        }

        binding.txtFinish.clickDebounce {
            // numberPicker.value is a position, so it is mapped back through listTime and the
            // seconds value is saved, for example index 3 saves 10.
            viewModel.saveTimeOutForSecretChat(timeOut = listTime[binding.numberPicker.value])
            dismiss()
        }

        binding.tvCancel.clickDebounce {
            dismiss()
        }

        // Disabled at first because the picker opens on the value already in use.
        binding.txtFinish.isEnabled = false

    }

    override fun setLayoutHeight(): Int {
        return 5
    }

    fun show(supportFragmentManager: FragmentManager, curValue: Int) {
        // curValue is updated only when the dialog is not already visible, so a repeated call
        // while it is showing changes nothing.
        if (!isVisible) {
            this.curValue = curValue
            super.show(supportFragmentManager, TAG)
        }
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForSecretBackground(binding.tvCancel)
    }

    override fun initData() {

    }
}
