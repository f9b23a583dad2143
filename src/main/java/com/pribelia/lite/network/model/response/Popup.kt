package com.pribelia.lite.network.model.response

/**
 * Only banner_url may be absent; click_url, start_at and end_at have no defaults.
 */
data class Popup(
    var banner_url: String? = null,
    var click_url: String,
    val end_at: Long,
    val start_at: Long,
    // How many times the popup was shown; NetAloViewModel.showNextReferral counts it up.
    val timeShow: Int = 0
)
