package com.pribelia.full.ui.main.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each step gets its own coroutine because every step suspends while collecting, so running them
 * in order would block all later steps. All of them are cancelled with the receiver scope.
 */
internal fun CoroutineScope.syncEvent(it: GroupFragment) {
    launch {
        it.syncStep1()
    }

    launch {
        it.syncStep2()
    }

    launch {
        it.syncStep3()
    }

    launch {
        it.syncStep4()
    }

    launch {
        it.syncStep5()
    }

    launch {
        it.syncStep6()
    }

    launch {
        it.syncStep7()
    }

    launch {
        it.syncStep8()
    }

    launch {
        it.syncStep9()
    }

    launch {
        it.syncStep10()
    }

    launch {
        it.syncStep11()
    }
}
