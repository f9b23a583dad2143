/*
 * Sends a create-message failure to the fragment, passing only the second string and ignoring the
 * first.
 */
package com.pribelia.full.ui.main.chat

internal class ForwardMessageCreateFailedCallback(private val fragment: BaseChatFragment) : (String, String) -> Unit {
                    override fun invoke(p1: String, p2: String) {
                        fragment.createMessageCallbackFailed(p2)
                    }
                }
