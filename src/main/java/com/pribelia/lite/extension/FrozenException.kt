/*
 * Internal exception whose fixed message says that only non-frozen realm objects can be awaited.
 */
package com.pribelia.lite.extension

internal class FrozenException : Exception("Only non frozen realm objects can be awaited")
