/*
 * Posts the given group as an update event on the view model when executed.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.entity.ui.group.NeGroup

class UpdateGroupLaunch(private val model: MainSdkViewModel, private val neGroup: NeGroup) {

    suspend fun execute(){
        model.updateGroup.postEvent(neGroup)
    }
}
