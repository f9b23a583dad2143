package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each collector gets its own coroutine because each collect suspends indefinitely; running them
 * in one coroutine would stall every task after the first. All of them are cancelled together when
 * the scope is cancelled.
 */
internal fun BaseChatFragment.launchSyncEventTasks(scope: CoroutineScope) {
    scope.launch { syncEventTask1(this@launchSyncEventTasks) }
    scope.launch { syncEventTask2(this@launchSyncEventTasks) }
    scope.launch { syncEventTask3(this@launchSyncEventTasks) }
    scope.launch { syncEventTask4(this@launchSyncEventTasks) }
    scope.launch { syncEventTask5(this@launchSyncEventTasks) }
    scope.launch { syncEventTask6(this@launchSyncEventTasks) }
    scope.launch { syncEventTask7(this@launchSyncEventTasks) }
    scope.launch { syncEventTask8(this@launchSyncEventTasks) }
    // The SOS live location collector sits in the ninth slot among the numbered tasks.
    scope.launch { collectSosLiveLocationUpdates() }
    scope.launch { syncEventTask10(this@launchSyncEventTasks) }
    scope.launch { syncEventTask11(this@launchSyncEventTasks) }
    scope.launch { syncEventTask12(this@launchSyncEventTasks) }
    scope.launch { syncEventTask13(this@launchSyncEventTasks) }
    scope.launch { syncEventTask14(this@launchSyncEventTasks) }
    scope.launch { syncEventTask15(this@launchSyncEventTasks) }
    scope.launch { syncEventTask16(this@launchSyncEventTasks) }
    scope.launch { syncEventTask17(this@launchSyncEventTasks) }
    scope.launch { syncEventTask18(this@launchSyncEventTasks) }
    scope.launch { syncEventTask19(this@launchSyncEventTasks) }
    scope.launch { syncEventTask20(this@launchSyncEventTasks) }
    scope.launch { syncEventTask21(this@launchSyncEventTasks) }
    scope.launch { syncEventTask22(this@launchSyncEventTasks) }
    scope.launch { syncEventTask23(this@launchSyncEventTasks) }
    scope.launch { syncEventTask24(this@launchSyncEventTasks) }
    scope.launch { syncEventTask25(this@launchSyncEventTasks) }
    scope.launch { syncEventTask26(this@launchSyncEventTasks) }
    scope.launch { syncEventTask27(this@launchSyncEventTasks) }
    scope.launch { syncEventTask28(this@launchSyncEventTasks) }
    scope.launch { syncEventTask29(this@launchSyncEventTasks) }
    scope.launch { syncEventTask30(this@launchSyncEventTasks) }
    scope.launch { syncEventTask31(this@launchSyncEventTasks) }
    scope.launch { syncEventTask32(this@launchSyncEventTasks) }
    // Secret chats need additional listeners
    if (neGroup.isSecretChat) {
        scope.launch { syncEventTask33(this@launchSyncEventTasks) }
        scope.launch { syncEventTask34(this@launchSyncEventTasks) }
        scope.launch { syncEventTask35(this@launchSyncEventTasks) }
        scope.launch { syncEventTask36(this@launchSyncEventTasks) }
    }
    // Launched after the secret-chat block, but launch order gives no ordering guarantee between
    // the collectors.
    scope.launch { syncEventTask37(this@launchSyncEventTasks) }
}
