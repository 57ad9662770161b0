/*
 * Room data access for inbox messages, kept per locale. Rows arrive through insertInboxMessages or
 * clearDeletedAndInsertInboxMessages. They are flagged read or deleted by per-id UPDATEs, which
 * the two list helpers loop over. Flowable queries re-emit whenever the InboxMessages table
 * changes. The deleted flag only hides rows from some queries; deleteMessage is what removes them.
 */
package com.dalnedor.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.db.entity.InboxMessageWithDates

import io.reactivex.Flowable

@Dao
abstract class InboxMessagesDao
{
    // Rows whose messageId already exists are skipped, so their stored read and deleted flags
    // survive a refresh.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertInboxMessages(inboxMessages: List<InboxMessage>)

    @Query("UPDATE InboxMessages SET messageRead = :read WHERE messageId = :id")
    abstract fun updateMessageRead(read: Int, id: Int)

    // Rows already flagged deleted keep their read flag unchanged.
    @Query("UPDATE InboxMessages SET messageRead = :read WHERE locale = :locale AND messageDeleted = 0")
    abstract fun updateMessageAllRead(read: Int, locale: Int)

    @Query("UPDATE InboxMessages SET messageDeleted = :deleted WHERE messageId = :id")
    abstract fun updateMessageDeleted(deleted: Int, id: Int)

    @Query("SELECT * FROM InboxMessages WHERE locale = :locale ORDER BY startDate DESC")
    abstract fun getInboxMessages(locale: Int): Flowable<List<InboxMessage>>

    // Returns the unread, undeleted rows themselves, newest first, mapped to id and start date
    // only.
    @Query("SELECT *  FROM InboxMessages WHERE locale = :locale AND messageRead = 0 AND messageDeleted = 0 ORDER BY startDate DESC")
    abstract fun getUnreadCount(locale: Int): Flowable<List<InboxMessageWithDates>>

    @Query("DELETE FROM InboxMessages WHERE locale = :locale")
    abstract fun deleteMessage(locale: Int)

    @Query("SELECT messageId, startDate FROM InboxMessages WHERE locale = :locale AND messageDeleted = 0")
    abstract fun getInboxMessagesOld(locale: Int): List<InboxMessageWithDates>

    // Issues one UPDATE per id outside any transaction; an empty list does nothing.
    fun updateMessagesAsRead(ids: List<Int>) {
        ids.forEach{updateMessageRead(1, it)}
    }

    open fun updateMessagesDeleted(ids: List<Int>) {
        ids.forEach{updateMessageDeleted(1, it)}
    }

    // Insert and delete run as one transaction, so observers never see the state between them.
    @Transaction
    open fun clearDeletedAndInsertInboxMessages(countryId : Int, inboxEntries: List<InboxMessage>){
        insertInboxMessages(inboxEntries)
        deleteMessage(countryId)
    }

}
