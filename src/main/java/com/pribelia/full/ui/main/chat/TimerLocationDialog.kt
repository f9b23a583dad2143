/*
 * Offers three live-location durations as a tappable list and passes the chosen length, in
 * seconds, to the caller's onTimeValue callback. listTime and listTimeString are parallel arrays:
 * the adapter displays the strings, and the clicked row's position indexes back into listTime.
 * Cancel dismisses the dialog, and show skips the call when the dialog is already visible.
 */
package com.pribelia.full.ui.main.chat

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ItemTimerLiveLocationBinding
import com.pribelia.full.databinding.ViewLiveLocationTimerDialogBinding

class TimerLocationDialog(
    private val onTimeValue: (Int) -> Unit
) :
    BaseSDKBottomDialog<ViewLiveLocationTimerDialogBinding, ChatViewModel>(
        R.layout.view_live_location_timer_dialog,
        ChatViewModel::class.java
    ) {
    companion object {
        private val TAG: String = javaClass.simpleName
    }

    /**
     * Durations are in seconds and must keep the same order and length as listTimeString, because
     * one row position indexes both arrays.
     */
    private val listTime = arrayOf(
        15 * 60, //15 phut
        60 * 60, //1 gio
        8 * 60 * 60, //8 gio
    )

    private val listTimeString = arrayOf(
        "15 " + StringUtils.getString(R.string.popup_set_time_minutes),
        "1 " + StringUtils.getString(R.string.popup_set_time_hours),
        "8 " + StringUtils.getString(R.string.popup_set_time_hours)
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.tvTitle.text = StringUtils.getString(R.string.timer_location_title)
        binding.tvCancel.clickDebounce {
            dismiss()
        }

        // The clicked row's position selects the duration, so tapping the second row sends 60 * 60
        // = 3600.
        val adapter = TimeValueAdapter { _, _, position ->
            onTimeValue(listTime[position])
        }
        adapter.display(listTimeString.toList())

        binding.rcvTime.adapter = adapter

    }

    override fun getTheme(): Int {
        return com.pribelia.base.chat.R.style.dialogStyle
    }

    fun show(supportFragmentManager: FragmentManager) {
        if (!isVisible) {
            super.show(supportFragmentManager, TAG)
        }
    }

    override fun setLayoutHeight(): Int {
        return 5
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setupTheme() {
    }

    override fun initData() {

    }

    /**
     * Renders each duration label into item_timer_live_location and forwards the item, view and
     * position of a click to the block given by the dialog.
     */
    class TimeValueAdapter(block: ((String, View, Int) -> Unit)?) : BaseSimpleAdapter<String, ItemTimerLiveLocationBinding>(block) {

        override fun bind(item: String, holder: BaseViewHolder<ItemTimerLiveLocationBinding>, position: Int) {
            // getLayout inflates item_timer_live_location, so the holder carries its binding.
            val binding = holder.binding
            binding.tvTimeValue.text = item
        }

        override fun getLayout() = R.layout.item_timer_live_location

    }
}
