package com.pribelia.lite.mapper

import javax.inject.Inject

/**
 * Has no members, so it maps nothing yet.
 */
class AttachmentBackground_SK_DB_Mapper @Inject constructor()
