/*
 * A sealed set of five singleton mention kinds, so when-expressions over it can be exhaustive.
 */
package com.pribelia.lite.define

sealed class MentionType {
    object NORMAL : MentionType()

    object MINE : MentionType()

    object PARTNER : MentionType()

    object REPLY : MentionType()

    object OTHER : MentionType()
}
