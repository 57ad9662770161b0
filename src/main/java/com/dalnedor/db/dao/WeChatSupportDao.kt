/*
 * Reads and stores the WeChat support row for a site edition; the Maybe completes empty when no
 * row matches, and insert replaces a row with the same primary key.
 */
package com.dalnedor.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalnedor.db.entity.WeChatSupportEntity

import io.reactivex.Maybe

@Dao
interface WeChatSupportDao {
    @Query("SELECT * FROM WeChatSupport WHERE siteEdition = :siteEdition LIMIT 1")
    fun loadWeChatSupport(siteEdition: Int): Maybe<WeChatSupportEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WeChatSupportEntity)
}
