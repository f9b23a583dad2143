/*
 * Forwards each click to the wrapped fragment's onSecondClick, ignoring which view was clicked.
 */
package com.pribelia.full.ui.main.group

import android.view.View

internal class ViewMediaFragmentSecondClickListener(private val fragment: ViewMediaFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onSecondClick()
    }
}
