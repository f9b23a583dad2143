package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Same handling as the photo success callback, but used when forwarding a message.
 */
internal class ForwardMessageSuccessCallback(private val fragment: BaseChatFragment) : (List<NeMessage>, String?, NeMessage?) -> Unit {
                    override fun invoke(p1: List<NeMessage>, p2: String?, p3: NeMessage?) {
                        fragment.callBackSuccessMessage(p1, p2, p3)
                    }
                }
