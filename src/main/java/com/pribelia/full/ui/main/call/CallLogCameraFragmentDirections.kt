/*
 * Empty directions holder whose private constructor prevents instances; it defines no
 * destinations.
 */
package com.pribelia.full.ui.main.call

class CallLogCameraFragmentDirections private constructor() {
    companion object {
    }
}
