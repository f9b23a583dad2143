/*
 * Module-internal callback receiving parsed link data or the parsing exception.
 */
package com.pribelia.full.library.linkpreview.callback

import com.pribelia.full.library.linkpreview.LinkData

internal interface ParserCallback {
    fun onData(linkData: LinkData)
    fun onError(exception: Exception)
}
