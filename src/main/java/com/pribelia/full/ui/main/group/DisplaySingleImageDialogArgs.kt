/*
 * Holds the single argument of the image dialog and rebuilds it from a navigation Bundle. The
 * imageId key is required, or an IllegalArgumentException is thrown, but the stored value may be
 * null.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

class DisplaySingleImageDialogArgs(
    val imageId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplaySingleImageDialogArgs {
            bundle.setClassLoader(DisplaySingleImageDialogArgs::class.java.classLoader)
            val __imageId : String?
            if (bundle.containsKey("imageId")) {
                // getString returns null when the key maps to null, which the nullable field
                // accepts.
                __imageId = bundle.getString("imageId")
            } else {
                throw IllegalArgumentException("Required argument \"imageId\" is missing and does not have an android:defaultValue")
            }
            return DisplaySingleImageDialogArgs(__imageId)
        }
    }
    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is DisplaySingleImageDialogArgs) {
            return false
        }
        if (imageId != o.imageId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Equal arguments hash alike; a null imageId hashes to 0, matching equals, which treats
        // two nulls as equal.
        var result : Int = imageId?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "DisplaySingleImageDialogArgs("  + "imageId=" + imageId  +
                ")"
    }

}
