package com.pribelia.lite.entity.ui.message

/**
 * A resent message: the rows in neSubMessages replace the row of the temporary id messageTempId.
 */
class NeRetryMessage(
    val messageTempId: String?,
    val neSubMessages: MutableList<NeSubMessage>?
)
