package com.jalvazo.platform.sky.model.inbox

/**
 * Message counter data class
 *
 * @property unreadMessagesCount number of unread user messages
 */
data class InboxStatus(
    val unreadMessagesCount: Int
)
