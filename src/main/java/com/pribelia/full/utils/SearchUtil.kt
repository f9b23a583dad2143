/*
 * Search helpers: one highlights the first case-sensitive occurrence of a query in a message's
 * text view, and the other expands a query into variants to match against.
 */
package com.pribelia.full.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import com.pribelia.full.R

object SearchUtil {

    /**
     * Set highlight search keyword
     */
    fun drawingTextSearchContent(
        searchContent: String,
        messageText: String?,
        context: Context?,
        textView: AppCompatTextView,
        isMine: Boolean
    ) {

        // Nothing changes for an empty query, text without it, or a null context; only the first
        // indexOf match is marked, and the text colour follows isMine.
        if (searchContent.isNotEmpty() == true && messageText?.contains(searchContent) == true) {
            val startIndex = messageText.indexOf(searchContent)
            val endIndex = startIndex + searchContent.length
            context?.let {
                val spannable = SpannableString(messageText)
                spannable.setSpan(
                    BackgroundColorSpan(it.getColor(R.color.color_yellow_FFF600)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textView.text = spannable
                if (isMine) {
                    textView.setTextColor(it.getColor(R.color.color_white))
                } else {
                    textView.setTextColor(it.getColor(R.color.color_black_25272a))
                }
            }
        }
    }

    fun getFilterKeysFromFilter(filterText: String?): List<String> {
        if (filterText == null) return emptyList()
        try {
            val result = mutableListOf<String>()
            // "ab cd" yields "ab cd", "abcd", "ab", "cd" and "bd", the last letter of each word
            // joined to the first of the next; duplicates stay, so "ab" appears three times.
            val wordsList = filterText.split("\\s+".toRegex())
            result.add(filterText)
            result.add(filterText.replace("\\s+".toRegex(), ""))
            wordsList.forEach { result.add(it) }
            if (wordsList.size > 1) {
                for (i in 0 until wordsList.size - 1) {
                    result.add("${wordsList[i].last()}${wordsList[i + 1].first()}")
                }
            }
            return result
        } catch (ex: Exception) {
            return listOf(filterText)
        }
    }
}
