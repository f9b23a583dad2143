/*
 * Saves a downloaded archive to disk and checks that every entry resolves inside the destination.
 * Only then does it extract the archive and delete it.
 */
package com.pribelia.lite.repository

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile

private fun hasEntriesInside(zipFilePath: String, destPath: String): Boolean {
    val destDir = File(destPath).canonicalPath
    ZipFile(zipFilePath).use { zip ->
        return zip.entries().asSequence().all {
            // Entries such as ../x resolve outside destDir and fail the check; an archive with no
            // entries passes.
            val target = File(destPath, it.name).canonicalPath
            target == destDir || target.startsWith(destDir + File.separator)
        }
    }
}

internal fun unzipStickerFolder(
    zipFilePath: String,
    inputStream: InputStream,
    destPath: String
) {
    try {
        if (FileIOUtils.writeFileFromIS(FileUtils.getFileByPath(zipFilePath), inputStream)) {
            if (!hasEntriesInside(zipFilePath, destPath)) {
                FileUtils.delete(zipFilePath)
                return
            }
            // The archive is deleted only when unzipFile returns non-null; exceptions are printed
            // and the function returns normally.
            ZipUtils.unzipFile(zipFilePath, destPath)?.let {
                FileUtils.delete(zipFilePath)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
