/*
 * Posts true on the answer-call event for observers to react.
 */
package com.pribelia.full.ui.main.calling

internal suspend fun CallingViewModel.answerCallBody() {
    eventAnswerCall.postEvent(true)
}
