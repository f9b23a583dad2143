/*
 * Switches a text view between selected and unselected looks: selected takes the theme color and a
 * bordered background, unselected takes a secondary text color and no background.
 */
package com.pribelia.full.ui.main.profile

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pribelia.full.R

internal fun SelectMediaFragment.setViewSelected(
    isSelected: Boolean,
    selectedView: TextView,
) {
    if (isSelected) {
        themeHelperImpl.setThemeColorForViews(selectedView)
        selectedView.setBackgroundResource(R.drawable.bg_reply_message_container_border)
    } else {
        selectedView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_sub_text_4
            )
        )
        // Resource id 0 removes the background.
        selectedView.setBackgroundResource(0)
    }
}
