/*
 * Treats the untyped value as an Int and passes it to createLiveLocation widened to Long.
 */
package com.pribelia.full.ui.main.profile

class CreateLiveLocationHandler(private val fragment: SelectMediaFragment) : (Any) -> Unit {
    override fun invoke(data: Any) {
        data as Int
        fragment.createLiveLocation(data.toLong())
    }
}
