package com.pribelia.full.ui.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each collector gets its own coroutine, so one suspended collect does not block the others.
 */
internal fun CoroutineScope.initDataCollector(activity: NetAloActivity) {
    launch { initDataJob1(activity) }
    launch { initDataJob2(activity) }
    launch { initDataJob3(activity) }
    launch { collectCampaign(activity) }
    launch { collectBubbleCampaign(activity) }

    launch {
        collectNavEvents(activity)
    }
}
