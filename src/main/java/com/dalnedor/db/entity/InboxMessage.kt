/*
 * Room entity for one row of InboxMessages, read and written by InboxMessagesDao.
 */
package com.dalnedor.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A null messageID lets Room generate the key on insert, while a given id that already exists
 * conflicts; the Booleans are stored as 0 or 1, so the DAO updates pass 1 to set them.
 */
@Entity(tableName = "InboxMessages", indices = [Index("messageId", unique = true)])
data class InboxMessage(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "messageId") var messageID: Int? = null,
        @ColumnInfo(name = "locale") var locale: Int? = null,
        @ColumnInfo(name = "Status") var status: Int? = null,
        @ColumnInfo(name = "Title") var title: String? = null,
        @ColumnInfo(name = "Body") var body: String? = null,
        @ColumnInfo(name = "startDate") var startDate: Date? = null,
        @ColumnInfo(name = "lastUpdatedDate") var lastUpdatedDate: String? = null,
        @ColumnInfo(name = "messageRead") var messageRead: Boolean = false,
        @ColumnInfo(name = "messageDeleted") var messageDeleted: Boolean = false,
        @ColumnInfo(name = "TypeID") var typeId: Int? = null,
        @ColumnInfo(name = "Color") var color: Int? = -1,
        @ColumnInfo(name = "updated") var updated: Boolean = false
)
