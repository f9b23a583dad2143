/*
 * A sealed set of three singleton sync modes, so when-expressions over it can be exhaustive.
 */
package com.pribelia.lite.define

sealed class SyncType {
    object LIST_SYNC_DB_SERVER : SyncType()
    object LIST_SYNC_SERVER : SyncType()
    object LIST_SYNC_DB : SyncType()
}
