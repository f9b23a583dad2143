/*
 * A media-list callback that does nothing, for callers discarding results.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.media.NeMedia

internal object IgnoreMediaListCallback : (List<NeMedia>) -> Unit {
    override fun invoke(mediaList: List<NeMedia>) {
    }
}
