/*
 * Reports either the loaded preview data or the failure to a listener.
 */
package com.pribelia.full.library.linkpreview.callback

import com.pribelia.full.library.linkpreview.LinkData

interface LinkViewCallback {
    fun onSuccess(data: LinkData)
    fun onError(exception: Exception)
}
