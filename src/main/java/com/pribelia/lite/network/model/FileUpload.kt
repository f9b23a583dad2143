package com.pribelia.lite.network.model

import android.net.Uri
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.File
import java.util.Locale
import java.util.Random

@Keep
@Parcelize
class FileUpload(
    var file: String,
                      // Generated upload name when none is given
                      val name: String = "netalo_${System.currentTimeMillis()}_${Random().nextInt(
                          10
                      )}_${Random().nextInt(10)}",
                      val `public`: Boolean = true,
                      val width: Int? = null,
                      val height: Int? = null,
                      val messageId: String? = null,
                      val index: Int = 0) : Parcelable {
    val fileMimeType: String get() {
        var mimeType: String? =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(file)).toString())
                    .lowercase(Locale.getDefault())
            )
        if (mimeType == null) {
            mimeType = "*/*"
        }
        return mimeType
    }

    val fileSize: Long get() {
        val f = File(file)
        return f.length()
    }

    override fun toString(): String {
        return "FileUpload(file=$file, name='$name', public=$`public`, width=$width, height=$height, messageId=$messageId, index=$index)"
    }
}
