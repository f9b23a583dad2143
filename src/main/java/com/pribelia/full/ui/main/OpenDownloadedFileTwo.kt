/*
 * Opens the file at localPath through FileUtils.openFile with a HandleOpenFileConfirm. Named
 * arguments keep the context, document, body and view model bound correctly regardless of their
 * order here.
 */
package com.pribelia.full.ui.main

import android.content.Context

import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.util.FileUtils

import java.io.File

import okhttp3.ResponseBody

suspend fun MainSdkViewModel.openDownloadedFileTwo(
    context: Context,
    localPath: String,
    neDocument: NeDocument,
    responseBody: ResponseBody,
) {
    FileUtils.openFile(
        context,
        File(localPath),
        HandleOpenFileConfirm(
            context = context,
            neDocument = neDocument,
            responseBody = responseBody,
            model = this,
        )
    )
}
