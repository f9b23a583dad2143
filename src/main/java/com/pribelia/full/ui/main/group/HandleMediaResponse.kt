/*
 * Adapts ViewMediaFragment.handleData to a plain function type, so it can be passed wherever
 * (MediaInGroupResponse) -> Unit is expected.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.network.model.response.MediaInGroupResponse

/**
 * Passes each media response straight to the fragment's handleData.
 */
internal class HandleMediaResponse(private val fragment: ViewMediaFragment) :
    (MediaInGroupResponse) -> Unit {
    override fun invoke(it: MediaInGroupResponse) {
        fragment.handleData(it)
    }
}
