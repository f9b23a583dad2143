/*
 * Runs one of three actions chosen by classId; target must be the type that classId expects, or
 * the cast throws ClassCastException.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.databinding.FragmentStickersDownloadBinding
import com.pribelia.full.ui.main.chat.TimerLocationDialog

class GroupClickListener(private val target: Any, private val classId: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 opens search on a GroupFragment's view model, 1 dismisses a TimerLocationDialog, and
        // any other value clears the stickers search field.
        when (classId) {
            0 -> {
                ((target as GroupFragment).viewModel ).openSearch()
            }
            1 -> {
                (target as TimerLocationDialog).dismiss()
            }
            else -> {
                (target as FragmentStickersDownloadBinding).layoutSearch.editSearch.text?.clear()
            }
        }
    }
}
