package com.pribelia.full.library.linkpreview

/**
 * What a page says about itself in its Open Graph / meta tags, for the preview of a link.
 */
data class LinkData(
    val url: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val siteName: String? = null
)
