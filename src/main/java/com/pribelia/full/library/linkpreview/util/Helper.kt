package com.pribelia.full.library.linkpreview.util

/**
 * Holds shared internal helpers for the link preview package.
 */
internal object Helper
