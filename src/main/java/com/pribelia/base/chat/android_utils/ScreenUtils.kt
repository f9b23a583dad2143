package com.pribelia.base.chat.android_utils

import com.blankj.utilcode.util.ScreenUtils as UtilScreen

/**
 * Screen width and height from utilcode, read again on each access with nothing cached.
 */
object ScreenUtils {
    val screenWidth: Int
        get() = UtilScreen.getScreenWidth()

    val screenHeight: Int
        get() = UtilScreen.getScreenHeight()
}
