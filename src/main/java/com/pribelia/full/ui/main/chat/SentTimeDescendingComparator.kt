/*
 * Orders stickers newest first by swapping the arguments that compareValues receives for sentTime.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.NeSticker

class SentTimeDescendingComparator : Comparator<NeSticker> {
    override fun compare(o1: NeSticker, o2: NeSticker): Int {
        return compareValues(o2.sentTime, o1.sentTime)

    }
}
