/*
 * Callback invoked with the clicked view and its link's preview data.
 */
package com.pribelia.full.library.linkpreview.callback

import android.view.View
import com.pribelia.full.library.linkpreview.LinkData

interface LinkClickListener {
    fun onClick(view: View, linkData: LinkData)
}
