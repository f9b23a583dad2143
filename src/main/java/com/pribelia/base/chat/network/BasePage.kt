/*
 * One page of a paged list response: its items, page numbers, item range, page size, total count
 * and page links, every field nullable.
 */
package com.pribelia.base.chat.network

import androidx.annotation.Keep

@Keep
data class BasePage<T> (
        val current_page: Int? = null,
        val data: List<T>? = null,
        val first_page_url: String? = null,
        val from: Int? = null,
        val last_page: Int? = null,
        val last_page_url: String? = null,
        val next_page_url: Any?=null,
        val path: String? = null,
        val per_page: Int? = null,
        val prev_page_url: Any?=null,
        val to: Int?=null,
        val total: Int?=null
)
