/*
 * Runs the given callback when invoked, without switching dispatchers.
 */
package com.pribelia.lite.repository

class DefaultStickersErrorAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke() {
        callback()
    }
}
