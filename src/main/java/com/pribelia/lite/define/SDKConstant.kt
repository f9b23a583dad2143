package com.pribelia.lite.define

/**
 * Names of the one-shot UI events the SDK screens post.
 */
object SDKConstant {
    const val KEY_CHANGE_NAME_FAIL = "KEY_CHANGE_NAME_FAIL"
    const val KEY_CHANGE_NAME_SUCCESS_EVENT = "KEY_CHANGE_NAME_SUCCESS_EVENT"
}
