/*
 * Extracts link-preview data from raw HTML with regular expressions. parse maps each meta tag's
 * attributes and keeps one decoded content value per lowercased property or name key. It then
 * picks title, description and image, preferring og: over twitter: over plain values, and resolve
 * makes the image URL absolute.
 */
package com.pribelia.full.library.linkpreview.util

import androidx.core.text.HtmlCompat
import com.pribelia.full.library.linkpreview.LinkData
import java.net.URI

internal object Helper {

    private val metaTag = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
    /**
     * Values may be double- or single-quoted; group 3 holds the former, group 4 the latter, and
     * unquoted values never match.
     */
    private val attribute = Regex("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')")
    private val titleTag = Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE)

    /**
     * Reads the og:/twitter:/plain meta tags (and <title>) of html; null when the page gives no
     * title, description or image. A relative image is resolved against url.
     */
    fun parse(url: String, html: String): LinkData? {
        val meta = HashMap<String, String>()
        metaTag.findAll(html).forEach { tag ->
            val attrs = attribute.findAll(tag.value).associate {
                it.groupValues[1].lowercase() to (it.groups[3]?.value ?: it.groups[4]?.value.orEmpty())
            }
            val key = (attrs["property"] ?: attrs["name"])?.lowercase() ?: return@forEach
            // putIfAbsent keeps the first tag for a key, so a repeated og:title later in the page
            // is ignored.
            attrs["content"]?.takeIf { it.isNotBlank() }?.let { meta.putIfAbsent(key, unescape(it)) }
        }
        val title = meta["og:title"] ?: meta["twitter:title"]
            ?: titleTag.find(html)?.groupValues?.get(1)?.let { unescape(it) }?.takeIf { it.isNotBlank() }
        val description = meta["og:description"] ?: meta["twitter:description"] ?: meta["description"]
        val image = (meta["og:image"] ?: meta["twitter:image"])?.let { resolve(url, it) }
        if (title == null && description == null && image == null) return null
        return LinkData(url, title, description, image, meta["og:site_name"] ?: host(url))
    }

    private fun unescape(text: String) =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    /**
     * A malformed base or link makes URI throw, and the raw link is then returned unchanged.
     */
    private fun resolve(base: String, link: String) =
        runCatching { URI(base).resolve(link.trim()).toString() }.getOrDefault(link)

    private fun host(url: String) = runCatching { URI(url).host }.getOrNull()
}
