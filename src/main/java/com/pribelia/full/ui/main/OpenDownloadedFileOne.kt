/*
 * Opens the downloaded file at localPath through FileUtils.openFile. It passes a
 * HandleOpenFileConfirm built from the context, this view model, the response body and the
 * document.
 */
package com.pribelia.full.ui.main

import android.content.Context

import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.util.FileUtils

import java.io.File

import okhttp3.ResponseBody

suspend fun MainSdkViewModel.openDownloadedFileOne(
    context: Context,
    localPath: String,
    neDocument: NeDocument,
    responseBody: ResponseBody,
) {
    FileUtils.openFile(
        context,
        File(localPath),
        HandleOpenFileConfirm(context, this, responseBody, neDocument)
    )
}
