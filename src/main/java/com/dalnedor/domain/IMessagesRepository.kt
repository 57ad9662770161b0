package com.dalnedor.domain

import com.dalnedor.db.entity.InboxMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Methods taking a locale expect a site edition id. Writes return Completable and reads return
 * streams, so callers choose the thread and timing.
 */
interface IMessagesRepository {

    /**
     * Fetches new messages from server for user's country and updates cache
     *
     *
     * Observable with Boolean indicating success or failure
     */
    fun refreshMessages(): Single<Boolean>

    /**
     * Mark message by given [InboxMessage.id] as read, without any
     * given action. It will set the [InboxMessage.isRead] to true.
     *
     * @param id The id of the clicked message
     */
    fun markMessageAsRead(id: Int): Completable

    /**
     * Mark all unread messages in the given database as read.
     *
     * @param locale The site edition id
     */
    fun markAllMessagesAsRead(locale: Int): Completable

    /**
     * Update messages by given ids to be read.
     *
     * @param ids The ids of the messages to be read
     */
    fun markMessagesAsRead(ids: List<Int>): Completable

    /**
     * Mark given messages to have isNoLongerOnServer to true.
     *
     * @param ids The ids of the messages to remove
     */
    fun markMessagesDeleted(ids: List<Int>): Completable

    /**
     * Get a stream of messages that to be updated on each change.
     *
     * @param locale The id of site edition to get messages for.
     */
    fun observeMessages(locale: Int): Flowable<List<InboxMessage>>

    /**
     * Get number of unread messages that have already started for specific country
     *
     * @param locale the id of site edition to get number of unread messages for
     */
    fun getUnreadCount(locale: Int): Flowable<Int>
}
