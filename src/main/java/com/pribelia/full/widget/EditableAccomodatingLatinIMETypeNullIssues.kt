package com.pribelia.full.widget

import android.text.SpannableStringBuilder

/**
 * Editable that never stays empty: an insertion replaces the whole content with the
 * inserted text, and a deletion resets the content to a single placeholder character.
 */
class EditableAccomodatingLatinIMETypeNullIssues(tb: CharSequence?) :
    SpannableStringBuilder(tb) {

    /**
     * Keeps the content handed out by
     * [InputConnectionAccomodatingLatinIMETypeNullIssues.getEditable] at the inserted text,
     * or at [ONE_UNPROCESSED_CHARACTER] after a deletion.
     */
    override fun replace(
        spannableStringStart: Int,
        spannableStringEnd: Int,
        replacementSequence: CharSequence,
        replacementStart: Int,
        replacementEnd: Int
    ): SpannableStringBuilder {
        // Insertion wins over deletion: a range replaced by text drops all prior content,
        // including the placeholder.
        when {
            replacementEnd > replacementStart -> {
                super.replace(0, length, "", 0, 0)
                // replace [] with [i]
                return super.replace(0, 0, replacementSequence, replacementStart, replacementEnd)
            }
            // A pure deletion of a non-empty range resets the content to the placeholder so it
            // never becomes empty.
            spannableStringEnd > spannableStringStart -> {
                super.replace(0, length, "", 0, 0)
                return super.replace(
                    0, 0, ONE_UNPROCESSED_CHARACTER, 0, 1)
            }
        }
        // Zero-length replacements with no text (e.g. replace(0, 0, "", 0, 0)) pass through
        // unchanged.
        return super.replace(spannableStringStart, spannableStringEnd, replacementSequence, replacementStart, replacementEnd)
    }

    companion object {
        // placeholder kept in the editable instead of leaving it empty
        internal var ONE_UNPROCESSED_CHARACTER: CharSequence = "/"
    }
}
