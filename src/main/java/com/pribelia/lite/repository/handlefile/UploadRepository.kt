/*
 * Uploads a local file through three server calls and reports progress and the outcome as
 * UploadResult values. uploadFiles picks a MIME type and, for encrypted uploads, stores a plain
 * copy and writes an encrypted file to send instead. It then asks the server to create a file
 * record, posts the bytes to the storage target that record returns, and marks the upload as done.
 * handleResponseUpload links these steps so that each one runs only when the one before it
 * succeeded. Any failed step ends the chain with a FAIL result that carries the server message.
 */
package com.pribelia.lite.repository.handlefile

import android.webkit.MimeTypeMap

import androidx.annotation.Keep

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.network.model.FileUpload
import com.pribelia.lite.network.model.request.CreateFileRequest
import com.pribelia.lite.network.model.request.MarkUploadRequest
import com.pribelia.lite.network.model.request.UploadFormData
import com.pribelia.lite.network.model.response.CreateFileResponse
import com.pribelia.lite.network.remote.UploadService
import com.pribelia.lite.repository.handlefile.UploadResult.UploadResultStatus
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.FileUtils
import com.blankj.utilcode.util.FileUtils as BaseFileUtils

import java.io.ByteArrayInputStream
import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Singleton wrapper around UploadService. Every network call goes through
 * BaseRepository.makeNormalApiCall, so results come back as ApiResponse values.
 */
@Singleton
@Keep
class UploadRepository
@Inject
constructor(
    private val uploadService: UploadService
) : BaseRepository() {

    val cancelUpload = BroadcastEventBus<NeMessage>()

    // Sends the file's name, MIME type, public flag and size to register it. The response supplies
    // the id, uid and name, plus blod_object, which holds the upload target and the signed form
    // fields that the later steps use.
    private suspend fun createFileUpload(fileUpload: FileUpload, mimeType: String): ApiResponse<CreateFileResponse> {
        val body = CreateFileRequest(
            name = fileUpload.name,
            content_type = mimeType,
            public = fileUpload.public,
            size = fileUpload.fileSize
        )
        Logger.d(body.toString())
        val response = makeNormalApiCall {
            uploadService.createFile(body)
        }
        Logger.d(response.toString())
        return response
    }

    // Confirms the upload for the record from createFileUpload. Its id is converted to Int and
    // used in both the path and the body. uid, content_type and name are echoed from that
    // response, and size comes from the caller.
    private suspend fun markUpload(fileSize: Long, createFileResponse: CreateFileResponse): ApiResponse<Void> {
        val id = createFileResponse.id
        return makeNormalApiCall {
            val request = MarkUploadRequest(
                size = fileSize,
                id = id.toInt(),
                uid = createFileResponse.uid,
                content_type = createFileResponse.content_type,
                name = createFileResponse.name
            )
            uploadService.markUpload(id.toInt(), request)
        }
    }

    private suspend fun sendAFile(
        urlUploadFile: String,
        params: UploadFormData,
        requestBody: RequestBody
    ): ApiResponse<Void> {
        // The fields follow the S3 browser POST form. The values are passed through unchanged from
        // form_data because they must match what the server signed. The file part comes after
        // them, and success_action_status 201 asks storage to answer with 201 instead of its
        // default status.
        val requestBodyUpload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("Content-Type", params.content_type)
            .addFormDataPart("key", params.key)
            .addFormDataPart("policy", params.policy)
            .addFormDataPart("x-amz-algorithm", params.x_amz_algorithm)
            .addFormDataPart("x-amz-credential", params.x_amz_credential)
            .addFormDataPart("x-amz-date", params.x_amz_date)
            .addFormDataPart("x-amz-meta-netachat", params.x_amz_meta_netachat)
            .addFormDataPart("x-amz-signature", params.x_amz_signature)
            .addFormDataPart("file", "ic_loading.png", requestBody)
            .addFormDataPart("success_action_status", "201")
            .build()
        return makeNormalApiCall {
            uploadService.sendAFile(urlUploadFile, requestBodyUpload)
        }
    }

    // doTask runs only for ApiResponseSuccess. Any other response becomes a FAIL result with a
    // null id and the response's message, and no index is set on it.
    private suspend fun handleResponseUpload(responseUp: ApiResponse<*>, doTask: suspend () -> UploadResult?): UploadResult? {
        when (responseUp) {
            is ApiResponseSuccess -> return doTask()
            else -> {
                return UploadResult(null, UploadResultStatus.FAIL, message = responseUp.message)
            }
        }
    }

    // isThumbnail and isEncryptedFile matter only together, because a thumbnail path is built only
    // in the encrypted branch. index and uploadCallBack are copied into the results so that the
    // caller can match progress and outcome to a file.
    suspend fun uploadFiles(
        isThumbnail: Boolean,
        isEncryptedFile: Boolean,
        type: MediaType,
        fileUpload: FileUpload,
        index: Int? = null,
        uploadCallBack: UploadCallBack? = null
    ): UploadResult? {
        // AUDIO and VIDEO use fixed types whatever the file holds. PHOTO and all other types use
        // fileMimeType as given.
        val mimeType: String = when (type) {
            MediaType.PHOTO -> fileUpload.fileMimeType
            MediaType.AUDIO -> "audio/m4a"
            MediaType.VIDEO -> "video/mp4"
            MediaType.FILE -> {
                try {
                    val file = File(fileUpload.file)
                    val extension = file.extension
                    val mime = if (extension.isNotEmpty()) {
                        // Common office and archive extensions are mapped directly, and the rest
                        // go to MimeTypeMap. For example, report.docx gets the wordprocessingml
                        // type, and clip.webm gets whatever Android knows for webm.
                        when (extension) {
                            "doc" -> {
                                "application/msword"
                            }
                            "docx" -> {
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                            }
                            "pdf" -> {
                                "application/pdf"
                            }
                            "ppt" -> {
                                "application/vnd.ms-powerpoint"
                            }
                            "pptx" -> {
                                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                            }
                            "txt" -> {
                                "text/plain"
                            }
                            "xls" -> {
                                "application/vnd.ms-excel"
                            }
                            "xlsx" -> {
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                            }
                            "zip" -> {
                                "application/zip"
                            }
                            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        }
                    } else {
                        null
                    }
                    // An empty extension or an extension unknown to MimeTypeMap leaves an empty
                    // content type. An exception while building the type is recorded to
                    // Crashlytics and also gives an empty string.
                    mime ?: ""
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                    ""
                }
            }
            else -> fileUpload.fileMimeType
        }
        if (isEncryptedFile) {
            val filesDir = Utils.getApp().filesDir.path
            // The plain copy lives under secretFolderPath/messageId. Thumbnails are stored as
            // video_thumbnail, photos under their index, and everything else as 0. For example,
            // photo index 2 of message 7 goes to .../7/2.
            var secretFilePath =
                if (isThumbnail) "${FileUtils.secretFolderPath}/${fileUpload.messageId}/video_thumbnail" else when (type) {
                    MediaType.PHOTO -> {
                        "${FileUtils.secretFolderPath}/${fileUpload.messageId}/${fileUpload.index}"
                    }
                    else -> {
                        "${FileUtils.secretFolderPath}/${fileUpload.messageId}/0"
                    }
                }
            // The target file is created before copying, so it exists even if the copy below
            // produces nothing.
            BaseFileUtils.createOrExistsFile(File(secretFilePath))
            if (isThumbnail) {
                // A thumbnail is decoded to a bitmap and written to a temporary uri, and that file
                // is copied. If decoding or the uri fails, nothing is copied.
                FileUtils.getBitmapFromLocalPath(fileUpload.file, Utils.getApp().applicationContext)?.let { bitmap ->
                    // bitmap to uri
                    val uri = FileUtils.convertBitmapToUriTemp(bitmap)
                    uri?.path?.let { uriImage ->
                        BaseFileUtils.copy(
                            uriImage,
                            secretFilePath
                        )
                    }
                }
            } else {
                BaseFileUtils.copy(
                    fileUpload.file,
                    secretFilePath
                )
            }
            // The encrypted bytes go to filesDir/upload_file/<name>, so a later upload with the
            // same name writes to the same file.
            val encryptedFile = File("$filesDir/upload_file/${fileUpload.name}")
            BaseFileUtils.createOrExistsFile(encryptedFile)

            // The whole source file is read into memory and encrypted in one call. The source is
            // the original fileUpload.file, even for a thumbnail.
            val bytes = BaseFileUtils.getFileByPath(fileUpload.file)
            val encrypt = ChatSecretUtils.encryptFile(FileIOUtils.readFile2BytesByStream(bytes))
            if (encrypt != null) {
                FileIOUtils.writeFileFromIS(encryptedFile, ByteArrayInputStream(encrypt))
                // From here on fileUpload.file names the encrypted copy, so the size check and
                // body below use it; if encryption returns null the upload fails and nothing is
                // sent.
                fileUpload.file = encryptedFile.path
            } else return UploadResult(null, UploadResultStatus.FAIL, index = index)
        }
        // No network call happens before this point. The encryption branch has either finished or
        // already returned FAIL.
        val responseInit: ApiResponse<CreateFileResponse> = createFileUpload(fileUpload, mimeType)
        return handleResponseUpload(responseInit) {
            // The server must echo the exact file name. A different or missing name fails the
            // upload with the index and message.
            if (fileUpload.name != responseInit.data?.name) return@handleResponseUpload UploadResult(
                null,
                UploadResultStatus.FAIL,
                index = index,
                message = responseInit.message
            )
            // The body streams whatever fileUpload.file names now, which is the encrypted copy
            // when encryption ran.
            val requestBody: RequestBody = File(fileUpload.file).asRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
            // Each progress event reports the bytes sent so far against fileUpload.fileSize,
            // tagged with the uid from the create response and the local message id.
            val progress = ProgressRequestBody(requestBody, object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, progress: Float) {
                    uploadCallBack?.onResult(
                        UploadResult(
                            id = responseInit.data?.uid,
                            UploadResultStatus.PROGRESS,
                            localMsgId = fileUpload.messageId,
                            size = fileUpload.fileSize,
                            progress = numBytes,
                            index = index
                        )
                    )
                }
            })
            // The target URL comes from blod_object.params and falls back to an empty string when
            // it is absent. The form fields come from form_data.
            val urlUploadFile = responseInit.data?.blod_object?.params ?: ""
            val paramsS = responseInit.data?.blod_object?.form_data
            val responseUp = sendAFile(urlUploadFile, paramsS!!, progress)
            return@handleResponseUpload handleResponseUpload(responseUp) {
                // Marking runs only after storage accepted the post. It reuses the create response
                // and sends fileUpload.fileSize.
                val responseMarkUpload = markUpload(fileUpload.fileSize, responseInit.data!!)
                // Only a successful mark produces SUCCESS. That result carries the uid together
                // with the width and height from fileUpload.
                return@handleResponseUpload handleResponseUpload(responseMarkUpload) {
                    UploadResult(
                        id = responseInit.data?.uid,
                        UploadResultStatus.SUCCESS,
                        localMsgId = fileUpload.messageId,
                        width = fileUpload.width,
                        height = fileUpload.height,
                        index = index
                    )
                }
            }
        }

    }

}
