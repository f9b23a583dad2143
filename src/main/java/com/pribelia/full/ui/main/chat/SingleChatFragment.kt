package com.pribelia.full.ui.main.chat

/**
 * Single-chat screen that reuses BaseChatFragment unchanged, adding no members of its own.
 */
class SingleChatFragment : BaseChatFragment()
