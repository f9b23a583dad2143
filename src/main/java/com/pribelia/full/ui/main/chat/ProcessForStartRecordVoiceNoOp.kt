/*
 * A single shared callback that takes no arguments and does nothing when invoked.
 */
package com.pribelia.full.ui.main.chat

internal object ProcessForStartRecordVoiceNoOp : () -> Unit {
        override fun invoke() {
        }
    }
