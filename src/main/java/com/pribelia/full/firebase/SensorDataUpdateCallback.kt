/*
 * Generic one-method listener, which LocationTrackerHelper uses with Location to deliver each fix.
 */
package com.pribelia.full.firebase

interface SensorDataUpdateCallback<T> {
    fun onUpdate(data: T)
}
