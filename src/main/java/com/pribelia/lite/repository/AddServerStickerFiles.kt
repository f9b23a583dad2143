/*
 * Extracts a server sticker archive into the sticker folder, or into its AppDefault subfolder for
 * default stickers. It then registers the extracted folder in the database and renames the folder
 * when the mapping returns a name. Both target paths are checked first.
 */
package com.pribelia.lite.repository

import com.blankj.utilcode.util.FileUtils.rename
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.util.FileUtils
import java.io.File
import java.io.InputStream

/**
 * Canonical paths fold ".." before comparing, and the appended separator rejects the base itself;
 * e.g. base /s and path /s/../t resolve to /t, giving false.
 */
private fun isChildPath(base: String, path: String): Boolean {
    val basePath = File(base).canonicalPath
    return File(path).canonicalPath.startsWith(basePath + File.separator)
}

internal suspend fun StickerRepository.addServerStickerFiles(
    stickerEntity: StickerEntity,
    isDefaultSticker: Boolean,
    inputStream: InputStream,
) {
    val stickerRoot = if (isDefaultSticker) "${FileUtils.stickerFolder}/AppDefault" else "${FileUtils.stickerFolder}"
    // If either the temporary zip_ path or the final folder escapes its root, the call returns
    // without extracting anything.
    if (!isChildPath("${FileUtils.stickerFolder}", "${FileUtils.stickerFolder}/zip_${stickerEntity.name}") ||
        !isChildPath(stickerRoot, "$stickerRoot/${stickerEntity.name}")
    ) {
        return
    }
    addStickerFolders(
    inputStream,
    "${FileUtils.stickerFolder}/zip_${stickerEntity.name}",
    if (isDefaultSticker) "${FileUtils.stickerFolder}/AppDefault" else FileUtils.stickerFolder
).run {
    val newName = mapStickerToDb(
        "${if (isDefaultSticker) "${FileUtils.stickerFolder}/AppDefault" else FileUtils.stickerFolder}/${stickerEntity.name}",
        isDefaultSticker = isDefaultSticker,
        stickerEntity = stickerEntity
    )
    // An empty name leaves the folder as extracted.
    if (newName.isNotEmpty()) {
        rename(
            "${if (isDefaultSticker) "${FileUtils.stickerFolder}/AppDefault" else FileUtils.stickerFolder}/${stickerEntity.name}",
            newName
        )
    }
}
}
