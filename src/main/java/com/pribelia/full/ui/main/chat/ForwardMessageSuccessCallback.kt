/*
 * Maps a success callback's three values (sub-messages, an optional string and an optional
 * message) onto the fragment's callBackSuccessMessage, unchanged and in the same order.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal class ForwardMessageSuccessCallback(private val fragment: BaseChatFragment) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {
                    override fun invoke(p1: List<NeSubMessage>, p2: String?, p3: NeMessage?) {
                        fragment.callBackSuccessMessage(p1, p2, p3)
                    }
                }
