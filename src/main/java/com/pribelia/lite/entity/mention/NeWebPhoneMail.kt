/*
 * Holds a piece of text and an integer position, both mutable.
 */
package com.pribelia.lite.entity.mention

class NeWebPhoneMail(
    var text: String,
    var position: Int
) {
    override fun toString(): String {
        return "NeWebPhoneMail(text='$text', position=$position)"
    }
}
