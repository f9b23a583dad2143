/*
 * Holds the four navigation arguments for ViewMediaFragment and rebuilds them from a Bundle.
 * fromBundle requires both the neMedia and neGroup keys to be present. neMedia may hold null, but
 * neGroup must not. The two boolean keys are optional and fall back to false. equals, hashCode and
 * toString cover all four values, so two instances built from bundles with equal contents compare
 * equal.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import java.io.Serializable

/**
 * isOpenFromChatMessage is private, so callers cannot read it, yet it still takes part in equals
 * and hashCode.
 */
class ViewMediaFragmentArgs(
    val neMedia: NeMedia?,
    val neGroup: NeGroup,
    private val isOpenFromChatMessage: Boolean = false,
    val isShowMediaForward: Boolean = false
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewMediaFragmentArgs) return false

        if (neMedia != other.neMedia) return false
        if (neGroup != other.neGroup) return false
        if (isOpenFromChatMessage != other.isOpenFromChatMessage) return false
        if (isShowMediaForward != other.isShowMediaForward) return false

        return true
    }

    override fun hashCode(): Int {
        // A null neMedia hashes to 0 through Kotlin's nullable hashCode, so this line does not
        // throw.
        var result = neMedia.hashCode()
        result = 31 * result + neGroup.hashCode()
        result = 31 * result + (if (isOpenFromChatMessage) 1 else 0)
        result = 31 * result + (if (isShowMediaForward) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewMediaFragmentArgs(" +
                "neMedia=$neMedia, " +
                "neGroup=$neGroup, " +
                "isOpenFromChatMessage=$isOpenFromChatMessage, " +
                "isShowMediaForward=$isShowMediaForward)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewMediaFragmentArgs {
            // Setting the class loader lets the Bundle unparcel this app's NeMedia and NeGroup
            // classes when it reads them below.
            bundle.classLoader = ViewMediaFragmentArgs::class.java.classLoader
            val neMedia: NeMedia?
            if (bundle.containsKey("neMedia")) {
                // The check is made on the declared class, not on the stored value. A type that is
                // neither Parcelable nor Serializable therefore fails even when the key holds
                // null.
                if (Parcelable::class.java.isAssignableFrom(NeMedia::class.java)
                    || Serializable::class.java.isAssignableFrom(NeMedia::class.java)
                ) {
                    // A key present with a null value gives a null neMedia. A stored value of
                    // another type makes the cast throw ClassCastException.
                    neMedia = bundle.get("neMedia") as NeMedia?
                } else {
                    throw UnsupportedOperationException(NeMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The key must exist even when its value is null; an absent key is an error.
                throw IllegalArgumentException("Required argument \"neMedia\" is missing and does not have an android:defaultValue")
            }

            val neGroup: NeGroup
            if (bundle.containsKey("neGroup")) {
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)
                    || Serializable::class.java.isAssignableFrom(NeGroup::class.java)
                ) {
                    // Unlike neMedia, a present key holding null is rejected here, because neGroup
                    // is non-null.
                    neGroup = bundle.get("neGroup") as NeGroup?
                        ?: throw IllegalArgumentException("Argument \"neGroup\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            // Bundle.getBoolean already returns false for a missing key, so the containsKey check
            // only makes that default explicit.
            val isOpenFromChatMessage =
                if (bundle.containsKey("isOpenFromChatMessage")) bundle.getBoolean("isOpenFromChatMessage") else false
            val isShowMediaForward =
                if (bundle.containsKey("isShowMediaForward")) bundle.getBoolean("isShowMediaForward") else false

            return ViewMediaFragmentArgs(neMedia, neGroup, isOpenFromChatMessage, isShowMediaForward)
        }
    }

}
