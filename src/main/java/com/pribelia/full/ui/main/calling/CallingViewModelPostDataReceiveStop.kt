package com.pribelia.full.ui.main.calling

/**
 * Posts true to dataReceiveStop; suspends, so callers need a coroutine.
 */
internal suspend fun CallingViewModel.postDataReceiveStop() =
    dataReceiveStop.postEvent(true)
