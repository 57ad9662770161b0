/*
 * Two-column projection of an inbox row, filled by Room from the messageId and startDate columns.
 */
package com.dalnedor.db.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import java.util.Date

data class InboxMessageWithDates(
    @ColumnInfo(name = "messageId")
    @PrimaryKey
    var id: Int? = null,
    @ColumnInfo(name = "startDate")
    var startDate: Date? = null
)
