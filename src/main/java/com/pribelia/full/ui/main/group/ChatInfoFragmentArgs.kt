/*
 * Holds the chat info screen's navigation argument and rebuilds it from a Bundle. The callInfo key
 * must be present, but a null value under it is accepted. Equality and hashing use only callInfo.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.full.model.CallInfoModel
import java.io.Serializable

class ChatInfoFragmentArgs(
    public val callInfo: CallInfoModel?
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatInfoFragmentArgs) return false
        if (this.callInfo != other.callInfo) return false
        return true
    }

    /**
     * A null callInfo hashes to 0, which matches equals treating two null values as equal.
     */
    public override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (callInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatInfoFragmentArgs(callInfo=$callInfo)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ChatInfoFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the CallInfoModel value
            // when it is read.
            bundle.classLoader = ChatInfoFragmentArgs::class.java.classLoader
            val __callInfo : CallInfoModel?
            if (bundle.containsKey("callInfo")) {
                // The check tests the class, not the stored value, so an unsupported CallInfoModel
                // type fails here even when the value is null.
                if (Parcelable::class.java.isAssignableFrom(CallInfoModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
                    __callInfo = bundle.get("callInfo") as CallInfoModel?
                } else {
                    throw UnsupportedOperationException(CallInfoModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callInfo\" is missing and does not have an android:defaultValue")
            }
            return ChatInfoFragmentArgs(__callInfo)
        }
    }
}
