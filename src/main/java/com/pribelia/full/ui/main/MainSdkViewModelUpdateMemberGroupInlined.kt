/*
 * Posts the given group to updateMemberInGroup so its observers receive the change.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.database.group.DbGroupEntity

// region update members
suspend fun MainSdkViewModel.updateMemberGroupInlined(group: DbGroupEntity) {
    updateMemberInGroup.postEvent(group)
}
// endregion
