/*
 * Turns a batch of messages into a display list with time separators, which are items carrying
 * only a createAt, wherever neighbouring messages are over 900 seconds apart. topMessage keeps the
 * previous batch's first message between calls so the next batch can be joined to it.
 * convertLatestNeMessage checks one new message against the item shown before it.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import javax.inject.Inject

class NeMessage_NeSubMessage_Mapper @Inject constructor() :
    EntityMapper<NeMessage, NeSubMessage> {
    /**
     * Set to the first message of the last non-empty batch, and read by the next batch of two or
     * more messages.
     */
    private var topMessage: NeMessage? = null
    private var botMessage: NeMessage? = null

    fun convertNeMessToNeSubMess(neMessages: List<NeMessage>): MutableList<NeSubMessage> {
        val entity = mutableListOf<NeSubMessage>()
        when {
            // An empty batch leaves topMessage and botMessage unchanged.
            neMessages.isEmpty() -> {
            }

            // A lone message always gets a separator ahead of it, with no gap check.
            neMessages.size == 1 -> {
                topMessage = neMessages[0]
                botMessage = neMessages[0]
                entity.add(NeSubMessage(null, neMessages[0].createAt))
                entity.add(NeSubMessage(neMessages[0]))
            }

            else -> {
                var previousCreateTime: Long = 0
                neMessages.forEachIndexed { index, neMessage ->
                    if (index == 0) {
                        entity.add(NeSubMessage(neMessage))
                        previousCreateTime = neMessage.createAt
                    } else {
                        // Each later message gets a separator when it is over 900 seconds after
                        // the one before it, e.g. 1700000000 then 1700000901 gives one.
                        if (isSpaceTime(previousCreateTime, neMessage.createAt)) {
                            entity.add(NeSubMessage(createAt = neMessage.createAt))
                        }
                        entity.add(NeSubMessage(neMessage))
                        previousCreateTime = neMessage.createAt
                    }
                }
                /**
                 * Check if the previous newest message and now the first message are 15 minutes apart.
                 */
                topMessage?.let { tmBefore ->
                    if (isSpaceTime(neMessages.last().createAt, tmBefore.createAt)) {
                        // Appended at the end when the previous batch's top message came over 900
                        // seconds after this batch's last one, so it sits between the two batches.
                        entity.add(NeSubMessage(createAt = tmBefore.createAt))
                    }
                }
                if (neMessages.size < 50) {
                    /**
                     * This time is set equal to the time of the first message in the list.
                     */
                    entity.add(
                        index = 0, element = NeSubMessage(createAt = neMessages.first().createAt)
                    )
                }
                // Updated only after the check above, which needs the previous batch's top
                // message.
                topMessage = neMessages.firstOrNull()
                botMessage = neMessages.last()
            }
        }
        return entity
    }

    /**
     * Check if two consecutive messages are more than 15 minutes apart,
     * comparing only the first 10 digits (seconds) of each time.
     */
    private fun isSpaceTime(previousTime: Long, currentTime: Long): Boolean {
        // Values longer than 10 digits keep their first 10, so 1700000000123 milliseconds becomes
        // 1700000000 and can be compared with a seconds value.
        var currentTm: Long = currentTime
        var previousTm: Long = previousTime
        if (currentTime.toString().length > 10) {
            currentTm = currentTime.toString().substring(0, 10)
                .toLong()
        }
        if (previousTime.toString().length > 10) {
            previousTm = previousTime.toString().substring(0, 10)
                .toLong()
        }
        // A gap of exactly 900, or a current time earlier than the previous one, gives false, so
        // argument order matters.
        if (currentTm - previousTm > 900L) {
            return true
        }
        return false
    }

    fun convertLatestNeMessage(
        previousNeMessage: NeSubMessage?, latestMessage: NeMessage?
    ): List<NeSubMessage>? {
        latestMessage ?: return emptyList()
        val entity = mutableListOf<NeSubMessage>()
        entity.add(index = 0, element = NeSubMessage(latestMessage))
        // The separator goes to index 0, ahead of the message; a previous item without a neMessage
        // triggers no check.
        previousNeMessage?.neMessage?.let { nNeMessage ->
            if (isSpaceTime(nNeMessage.createAt, latestMessage.createAt)) entity.add(
                index = 0, element = NeSubMessage(null, latestMessage.createAt)
            )
        }
        return entity
    }

    override fun mapToEntity(domain: NeSubMessage): NeMessage {
        return NeMessage()
    }

    override fun mapFromEntity(entity: NeMessage): NeSubMessage {
        return NeSubMessage()
    }
}
