/*
 * Result of one file upload: its uid, size and optional index.
 */
package com.pribelia.lite.entity.ui.local

class UploadFileSuccessModel(
    val fileUid: String,
    val fileWidth: Int = 0,
    val fileHeight: Int = 0,
    val index: Int? = null,
)
